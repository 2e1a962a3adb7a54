package eleven.mailsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.MailAuthenticationException;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class MailSenderImplTest {

	/**
	 * The rule runs a fresh server for each test, so every received-message array starts empty.
	 */
	@Rule
	public GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25,
			"127.0.0.1", ServerSetup.PROTOCOL_SMTP));

	private MailSenderImpl sender = new MailSenderImpl();

	@Before
	public void setUp() {
		// Registers the only account the server accepts. The login set on the sender below must
		// match it, which lets wrongPasswordIsRefused fail by changing just the password.
		greenMail.setUser("from@localhost", "user", "secret");
		sender.setStmpServer("127.0.0.1");
		sender.setUserName("user");
		sender.setPassword("secret");
		sender.setSenderEmailAddr("from@localhost");
	}

	@Test
	public void sendsTextOnlyMail() throws Exception {
		// Both nulls mean no attachment resource and no attachment name.
		sender.sendMail("to@localhost", "Subject", "Hello there", null, null);

		MimeMessage msg = greenMail.getReceivedMessages()[0];
		assertEquals("to@localhost", msg.getAllRecipients()[0].toString());
		assertEquals("from@localhost", msg.getFrom()[0].toString());
		assertEquals("Subject", msg.getSubject());
		assertTrue(GreenMailUtil.getBody(msg).contains("Hello there"));
	}

	@Test
	public void fileWithoutNameIsNotAttached() {
		// A resource is given but no name, so no attachment part is expected; a filename header in
		// the raw message would show one.
		sender.sendMail("to@localhost", "Subject", "Hello", new FileSystemResource("pom.xml"), null);

		MimeMessage msg = greenMail.getReceivedMessages()[0];
		assertFalse(GreenMailUtil.getWholeMessage(msg).contains("filename"));
	}

	@Test
	public void badAddressSendsNothing() {
		// An empty recipient must neither throw nor reach the server.
		sender.sendMail("", "Subject", "Hello", null, null);

		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test(expected = MailAuthenticationException.class)
	public void wrongPasswordIsRefused() {
		sender.setPassword("wrong");
		sender.sendMail("to@localhost", "Subject", "Hello", null, null);
	}
}
