/*
 * Runs the built plugin through Console.type, which loads it again in the temporary folder on each
 * call, so config checks and later calls show what was saved and then read back. The tests cover
 * the blacklist toggle, adding and removing names, the help text, the permission check and the
 * kick on join.
 */
package cz.Midenix.SimpleWhitelist;

import static cz.Midenix.SimpleWhitelist.Console.config;
import static cz.Midenix.SimpleWhitelist.Console.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlacklistTest {
	/**
	 * JUnit gives each test its own empty folder, so every test starts from the default config.
	 */
	@TempDir
	Path dir;

	@Test
	void toggleIsSavedAndReadByANewLoad() throws Exception {
		assertEquals("Bob has been added to blacklist!\nBlacklist has been turned on!\n", type(dir, "blacklist add Bob", "blacklist on"));
		assertTrue(config(dir).contains("BlackList: true"));
		// This is a new load that reads BlackList: true and Bob's name from the saved file, so Bob
		// is kicked without the list being turned on again.
		assertEquals("Bob was kicked: You are on the blacklist!\n", type(dir, "join Bob"));
		// The off state is saved as well, so Bob joins even though he is still on the list.
		assertEquals("Blacklist has been turned off!\nBob joined the game\n", type(dir, "blacklist off", "join Bob"));
		assertTrue(config(dir).contains("BlackList: false"));
	}

	@Test
	void addRemoveListAndHelp() throws Exception {
		assertEquals("""
				Zoe has been added to blacklist!
				Alex has been added to blacklist!
				This player is alredy on blacklist!
				Players on blacklist:
				Zoe
				Alex
				Zoe has been removed from blacklist!
				This player isn't on blacklist!
				""", type(dir, "blacklist add Zoe", "blacklist add Alex", "blacklist add Zoe", "blacklist list",
				"blacklist remove Zoe", "blacklist remove Zoe"));
		// Only Alex is left after the second remove, and the list is saved in YAML block style.
		assertTrue(config(dir).contains("BL_Players:\n- Alex\n"));
		String help = type(dir, "blacklist");
		assertTrue(help.startsWith("HELP FOR SIMPLEWHITELIST - Blacklist\n\n/blacklist on - Turns on blacklist.\n"));
		// A bare add and a list with an extra word both fall back to the help text, so the output
		// is the help twice.
		assertEquals(help + help, type(dir, "blacklist add", "blacklist list all"));
	}

	@Test
	void onlyHoldersOfThePermissionAreServed() throws Exception {
		assertEquals("""
				Alex joined the game
				[Alex] You don't have permissions for this!
				[Alex] Blacklist has been turned on!
				""", type(dir, "join Alex", "Alex: blacklist on", "op Alex", "Alex: blacklist on"));
	}

	@Test
	void playersOnTheListAreKickedAndTheirMessagesHidden() throws Exception {
		// The op Admin is told of Bob's attempt, while Bob's join and quit lines are not printed;
		// Admin's own quit line still shows.
		assertEquals("""
				Admin joined the game
				Bob has been added to blacklist!
				Blacklist has been turned on!
				Alex joined the game
				Bob was kicked: You are on the blacklist!
				[Admin] Bob is trying to join but is on blacklist!
				Alex left the game
				Admin left the game
				""", type(dir, "join Admin", "op Admin", "blacklist add Bob", "blacklist on", "join Alex", "join Bob",
				"quit Alex", "quit Admin"));
	}
}
