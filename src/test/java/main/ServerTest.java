/*
 * Runs the plug-in through StandInServer console lines and checks what the server prints, covering
 * the ban, unban and unmute commands, mutes, refused logins, rights checks and the timers that
 * lift a punishment. Each test starts a server in a fresh folder where Alice is an operator and
 * both Alice and Bob are online.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

	/**
	 * A new empty folder per test, so config.yml and the saved permission nodes of one test never
	 * reach the next.
	 */
	@TempDir
	Path folder;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// Loads classes, plugin.yml and config.yml from target/classes, so the main sources must
		// be compiled first; UTF-8 keeps the § colour codes intact in the captured text.
		server = new StandInServer(new File("target/classes"), folder, new PrintStream(output, true, StandardCharsets.UTF_8));
		console("op Alice", "join Alice", "join Bob");
	}

	/** Runs the lines and returns what the server printed meanwhile. */
	private String console(String... lines) {
		// Clears earlier output, so each call returns only what its own lines printed.
		output.reset();
		for (String line : lines) {
			server.console(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startLoadsThePluginAndBanWithoutArgumentsListsTheIds() {
		String out = console("Alice: /ban");
		assertTrue(out.contains("[to Alice] §8[§eStrafe§8] §7/ban <Spieler> <GrundId>\n[to Alice] §4ID| 3 §c- §4MUTE"), out);
		assertEquals(12, out.split("\\[to Alice\\]").length - 1, out);
		assertTrue(folder.resolve("plugins/Strafe/config.yml").toFile().isFile());
	}

	@Test
	void muteCancelsChatWithTheReasonUntilItsDelayHasPassed() {
		String out = console("Alice: /ban Bob 3", "Bob: hi", "tick 143999", "Bob: hi");
		assertTrue(out.startsWith("[to Alice] §8[§eStrafe§8] §eBob §7 wurde wegen §4harte Beleidigung"), out);
		assertEquals(3, out.split("\\[to Bob\\] §8\\[§4Chatverbot§8\\]").length - 1, out);
		assertFalse(out.contains("<Bob> hi"), out);
		// Id 3 lasts 144000 ticks: after 143999 Bob is still muted, and this one tick makes the
		// timer fire, removing ban.id.3 through the pex console command before his chat passes.
		assertEquals("pex: Bob remove ban.id.3\n<Bob> hi\n", console("tick 1", "Bob: hi"));
	}

	@Test
	void aMuteStillEndsAfterARestart() throws Exception {
		console("Alice: /ban Bob 3");
		// A second server on the same folder makes Main read its note from config.yml and schedule
		// again from the wall clock, so the 143900 ticks below leave slack for the milliseconds
		// already spent.
		start();
		assertFalse(console("tick 143900", "Bob: hi").contains("<Bob>"));
		assertTrue(console("tick 100", "Bob: hi").endsWith("<Bob> hi\n"));
	}

	@Test
	void banKicksAndRefusesLoginsUntilItsDelayHasPassed() {
		String out = console("Alice: /ban Bob 4");
		assertTrue(out.contains("[kick Bob] §8[§4Spielverbot§8]"), out);
		assertTrue(out.contains("§7Werbung für Fremdserver - 28 Tage\n\n§7Einen Entbannantrag kannst du unter\n§ewww.example.org/entbannung"), out);
		// 28 days at 50 ms a tick is 28 × 86400 × 20 = 48,384,000 ticks, so the join after
		// 48,383,999 is still refused and the one after one more tick succeeds.
		out = console("join Bob", "tick 48383999", "join Bob");
		assertEquals(2, out.split("\\[refused Bob\\] §8\\[§4Spielverbot§8\\]").length - 1, out);
		assertTrue(console("tick 1", "join Bob").endsWith("Bob joined the game\n"));
	}

	@Test
	void unbanLiftsAnId4BanOfAnOfflinePlayer() {
		String out = console("Alice: /ban Bob 4", "Alice: /unban Bob", "join Bob");
		assertTrue(out.contains("[to Alice] §8[§eStrafe§8] §eBob§e's §7Strafe wurde aufgehoben!"), out);
		assertTrue(out.endsWith("Bob joined the game\n"), out);
		assertTrue(console("ban Bob 4", "join Bob").contains("[refused Bob]"));
		assertTrue(console("unban Bob", "join Bob").endsWith("Bob joined the game\n"));
	}

	@Test
	void unmuteLetsChatThrough() {
		assertTrue(console("Alice: /ban Bob 5", "Alice: /unmute Bob", "Bob: hi").endsWith("<Bob> hi\n"));
		assertFalse(console("ban Bob 5", "Bob: hi").contains("<Bob>"));
		assertTrue(console("unmute Bob", "Bob: hi").endsWith("<Bob> hi\n"));
	}

	@Test
	void wrongArgumentCountsGetTheUsage() {
		assertTrue(console("Alice: /ban Bob 4 x").startsWith("[to Alice] §8[§eStrafe§8] §7/ban <Spieler> <GrundId>\n"));
		assertEquals("[to Alice] §8[§eStrafe§8] §7/unban <Spieler>\n", console("Alice: /unban"));
		assertEquals("[to Alice] §8[§eStrafe§8] §7/unmute <Spieler>\n", console("Alice: /unmute Bob Alice"));
	}

	@Test
	void playersWithoutBanAdminAreRefused() {
		console("join Carl");
		String refused = "[to Bob] §8[§eStrafe§8] §cKeine Rechte!\n";
		assertEquals(refused.repeat(3), console("Bob: /ban Carl 4", "Bob: /unban Carl", "Bob: /unmute Carl"));
	}

	@Test
	void operatorsAndUnknownIdsGetNoPunishment() {
		console("op Carl", "join Carl");
		assertEquals("[to Alice] §8[§eStrafe§8] §cDiesen Spieler darfst du nicht bannen!\n", console("Alice: /ban Carl 4"));
		assertEquals("", console("Alice: /ban Bob 7"));
		assertEquals("[to Alice] §8[§eStrafe§8] §cDieser Spieler ist nicht online!\n", console("Alice: /ban Dave 4"));
		assertEquals("<Bob> hi\nBob joined the game\n", console("Bob: hi", "join Bob"));
	}

	@Test
	void operatorsChatEvenWithAMuteNode() {
		assertTrue(console("pex user Alice add ban.id.3", "Alice: hi").endsWith("<Alice> hi\n"));
	}

	@Test
	void id21IsNeverLifted() {
		// Two billion ticks is far beyond the 48,384,000 that lift an id 4 ban, yet Bob is still
		// refused.
		assertTrue(console("Alice: /ban Bob 21", "tick 2000000000", "join Bob").contains("[refused Bob]"));
	}
}
