/*
 * Sends one mail per address in a list on a new background thread, so the caller returns at once.
 * The task loads the Spring context from mail.xml and sends through its mailSender bean.
 */
package eleven.mailsender;

import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.FileSystemResource;

public final class MailUtil {

	public static void sendMail(final String mailTitle,
			final String mailContent, final List mailTos,
			final FileSystemResource file, final String attachmentName) {
		Runnable sendTask = new Runnable() {
			@Override
			public void run() {
				ApplicationContext context = new ClassPathXmlApplicationContext(
						"mail.xml");
				for (int i = 0; i < mailTos.size(); i++) {
					// Each element is cast to String; any other type throws and skips the
					// remaining addresses.
					String mailAddr = (String) mailTos.get(i);
					MailSenderImpl sender = (MailSenderImpl) context
							.getBean("mailSender");
					sender.sendMail(mailAddr, mailTitle, mailContent, file,
							attachmentName);
				}
			}
		};
		// fork a thread, and asynch
		new Thread(sendTask).start();
	}

}
