/*
 * Runs the built plugin through Console.type, which loads it again in the temporary folder on each
 * call, so saved settings show up in later calls and in the config file. The tests cover the
 * default config, the whitelist toggle, list editing, the help text, the permission check and the
 * kick of players who are not listed.
 */
package cz.Midenix.SimpleWhitelist;

import static cz.Midenix.SimpleWhitelist.Console.config;
import static cz.Midenix.SimpleWhitelist.Console.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WhitelistTest {
	/**
	 * Each test gets its own empty folder, so the first load always starts without a config.
	 */
	@TempDir
	Path dir;

	@Test
	void startWritesTheDefaultConfigAndBothCommandsAnswer() throws Exception {
		// On an empty folder both lists start empty, so each list command prints only its heading.
		assertEquals("Players on whitelist:\nPlayers on blacklist:\n", type(dir, "whitelist list", "blacklist list"));
		// The written config must match the bundled resource exactly, so the plugin adds nothing
		// to it on the first load.
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), config(dir));
	}

	@Test
	void toggleIsSavedAndReadByANewLoad() throws Exception {
		assertEquals("Whitelist has been turned on!\n", type(dir, "whitelist on"));
		assertTrue(config(dir).contains("WhiteList: true"));
		// The whitelist is still empty and the loaded setting is true, so Bob is kicked on a fresh
		// load.
		assertEquals("Bob was kicked: You are not on the whitelist!\n", type(dir, "join Bob"));
		// Turning the list off is saved too, so Bob now joins.
		assertEquals("Whitelist has been turned off!\nBob joined the game\n", type(dir, "whitelist off", "join Bob"));
		assertTrue(config(dir).contains("WhiteList: false"));
	}

	@Test
	void addRemoveListAndHelp() throws Exception {
		assertEquals("""
				Zoe has been added to whitelist!
				Alex has been added to whitelist!
				This player is alredy on whitelist!
				Players on whitelist:
				Zoe
				Alex
				Zoe has been removed from whitelist!
				This player isn't on whitelist!
				""", type(dir, "whitelist add Zoe", "whitelist add Alex", "whitelist add Zoe", "whitelist list",
				"whitelist remove Zoe", "whitelist remove Zoe"));
		// Only Alex is left after the second remove, and the list is saved in YAML block style.
		assertTrue(config(dir).contains("WL_Players:\n- Alex\n"));
		String help = type(dir, "whitelist");
		assertTrue(help.startsWith("HELP FOR SIMPLEWHITELIST - Whitelist\n\n/whitelist on - Turns on whitelist.\n"));
		// A bare add and a list with an extra word both fall back to the help text, so the output
		// is the help twice.
		assertEquals(help + help, type(dir, "whitelist add", "whitelist list all"));
	}

	@Test
	void onlyHoldersOfThePermissionAreServed() throws Exception {
		assertEquals("""
				Alex joined the game
				[Alex] You don't have permissions for this!
				[Alex] Whitelist has been turned on!
				""", type(dir, "join Alex", "Alex: whitelist on", "op Alex", "Alex: whitelist on"));
	}

	@Test
	void playersNotOnTheListAreKickedAndTheirMessagesHidden() throws Exception {
		// Admin joined before the list was turned on but is not on it, so his quit line is hidden
		// at the end, while Alex's is shown.
		assertEquals("""
				Admin joined the game
				Alex has been added to whitelist!
				Whitelist has been turned on!
				Alex joined the game
				Bob was kicked: You are not on the whitelist!
				[Admin] Bob is trying to join but is on whitelist!
				Alex left the game
				""", type(dir, "join Admin", "op Admin", "whitelist add Alex", "whitelist on", "join Alex", "join Bob",
				"quit Alex", "quit Admin"));
	}
}
