/*
 * Checks MailUtil.sendMail end to end against a GreenMail SMTP server. One call with two addresses
 * must produce two separate messages, each with the same subject, the same body and a named text
 * attachment.
 */
package eleven.mailsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.core.io.FileSystemResource;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class MailUtilTest {

	@Rule
	public GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25,
			"127.0.0.1", ServerSetup.PROTOCOL_SMTP));

	@Test
	public void sendsOneMailToEachAddress() throws Exception {
		// The assertions expect MailUtil to send as this account's address.
		greenMail.setUser("mailuser@localhost", "mailuser", "mailpass");
		File file = File.createTempFile("note", ".txt");
		Files.write(file.toPath(), "attached text".getBytes());
		List<String> addresses = Arrays.asList("a@localhost", "b@localhost");

		MailUtil.sendMail("Title", "Hello there", addresses, new FileSystemResource(file), "note.txt");

		// Waits up to 10000 ms for two messages, so the checks don't run before both are stored.
		assertTrue(greenMail.waitForIncomingEmail(10000, 2));
		MimeMessage[] msgs = greenMail.getReceivedMessages();
		for (int i = 0; i < msgs.length; i++) {
			// Pairs message i with address i, which assumes delivery follows list order and gives
			// one recipient per message.
			assertEquals(addresses.get(i), InternetAddress.toString(msgs[i].getAllRecipients()));
			assertEquals("mailuser@localhost", msgs[i].getFrom()[0].toString());
			assertEquals("Title", msgs[i].getSubject());
			assertTrue(GreenMailUtil.getBody(msgs[i]).contains("Hello there"));
			// Part 0 holds the body; part 1 is the attachment, whose plain-text content comes back
			// as a String.
			BodyPart attachment = ((MimeMultipart) msgs[i].getContent()).getBodyPart(1);
			assertEquals("note.txt", attachment.getFileName());
			assertEquals("attached text", attachment.getContent());
		}
	}
}
