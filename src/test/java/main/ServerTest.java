package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in, loaded from its plugin.yml, in the stand-in server and types console lines.
 */
class ServerTest {

	@TempDir
	Path folder;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(new File("target/classes"), folder, new PrintStream(output, true, StandardCharsets.UTF_8));
	}

	/** Runs the lines and returns what the server printed meanwhile. */
	private String console(String... lines) {
		output.reset();
		for (String line : lines) {
			server.console(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startLoadsThePluginAndBanWithoutArgumentsListsTheIds() {
		String out = console("op Alice", "join Alice", "Alice: /ban");
		assertTrue(out.contains("[to Alice] §8[§eStrafe§8] §7/ban <Spieler> <GrundId>\n[to Alice] §4ID| 3 §c- §4MUTE"), out);
		assertEquals(12, out.split("\\[to Alice\\]").length - 1, out);
		assertTrue(folder.resolve("plugins/Strafe/config.yml").toFile().isFile());
	}
}
