/*
 * Sends a plain-text mail, with an optional attachment, through Spring's JavaMail support.
 * sendMail builds a new JavaMailSenderImpl on every call from the host, user name and password
 * inherited from MailSender, so those setters must run before sending.
 */
package eleven.mailsender;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * send the mail through spring java mail implementation
 * 
 * @category mail + spring
 */
public class MailSenderImpl extends MailSender {
	@Override
	protected JavaMailSender getMailSender() {
		JavaMailSenderImpl sender = new JavaMailSenderImpl();
		sender.setHost(stmpServer);
		sender.setUsername(userName);
		sender.setPassword(password);
		Properties props = new Properties();
		// SMTP authentication is switched on, so the user name and password set above are used
		// when connecting.
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.host", stmpServer);
		sender.setJavaMailProperties(props);

		return sender;
	}

	@Override
	public void sendMail(String to, String subject, String content,
			FileSystemResource file, String attachmentName) {
		JavaMailSender sender = this.getMailSender();
		try {
			MimeMessage mailMessage = sender.createMimeMessage();
			// The true flag makes the message multipart, which addAttachment requires.
			MimeMessageHelper messageHelper = new MimeMessageHelper(
					mailMessage, true);
			messageHelper.setFrom(this.senderEmailAddr);
			messageHelper.setTo(to);
			messageHelper.setSubject(subject);
			messageHelper.setText(content);

			// The attachment is added only when both the name and the file are non-null.
			if (attachmentName != null && file != null) {
				messageHelper.addAttachment(attachmentName, file);
			}

			sender.send(mailMessage);
		} catch (MessagingException e) {
			System.out.println("MessagingException here.");
		}
	}
}
