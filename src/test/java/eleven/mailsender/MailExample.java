package eleven.mailsender;

import java.util.Arrays;

import org.springframework.core.io.FileSystemResource;

/**
 * example: mails README.md to each address on the command line, through mail.xml's server
 */
public class MailExample {

	public static void main(String[] args) {
		MailUtil.sendMail("Example mail", "README.md is attached.", Arrays.asList(args),
				new FileSystemResource("README.md"), "README.md");
	}
}
