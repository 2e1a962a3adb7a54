package eleven.mailsender;

import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.javamail.JavaMailSender;

/**
 * Subclasses build the mail session from these fields, so the setters must be called before
 * sendMail; a value changed later applies from the next send on.
 */
public abstract class MailSender {

	// java mail desp --- user name, password, STMP mail server, mail sender addr
	protected String userName;
	protected String password;
	protected String stmpServer;
	protected String senderEmailAddr;

	/**
	 * construct the mail sender, set the stmp host, username and password
	 */
	protected abstract JavaMailSender getMailSender();

	public abstract void sendMail(String to, String subject, String content,
			FileSystemResource file, String attachmentName);

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSenderEmailAddr(String senderEmailAddr) {
		this.senderEmailAddr = senderEmailAddr;
	}

	public void setStmpServer(String stmpServer) {
		this.stmpServer = stmpServer;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
