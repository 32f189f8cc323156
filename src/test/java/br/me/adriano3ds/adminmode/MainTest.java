/*
 * Runs the AdminMode plug-in end to end. Each test starts a fresh server on target/classes and the
 * Warning System folder, feeds it console lines and checks what it prints. clean runs before each
 * test: it deletes the AdminMode config and writes a Warning System config that gives bob two
 * warnings. play sends System.out into a buffer while the lines run, then restores it. The last
 * test calls getPermissionLevel on a Main built directly, without a server.
 */
package br.me.adriano3ds.adminmode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the plug-in and Warning System on the stand-in server.
class MainTest {
	/**
	 * The three nodes that make level 3; a join line takes every word after the name as a
	 * permission.
	 */
	static final String L3 = " adminmode.mod adminmode.modplus adminmode.admin";
	/**
	 * Bukkit.start names each data folder as plugins/ plus the plugin.yml name, with spaces turned
	 * to underscores.
	 */
	static final File CONFIG = new File("plugins/AdminMode/config.yml"), WARNINGS = new File("plugins/Warning_System/config.yml");

	@BeforeEach
	void clean() throws Exception {
		CONFIG.delete();
		WARNINGS.getParentFile().mkdirs();
		Files.write(WARNINGS.toPath(), "warnings: {bob: 2}".getBytes());
	}

	// What the server prints, less the chat prefix.
	static String play(String... lines) throws Exception {
		// start clears players and commands and builds a new PluginManager, so no listener or
		// player carries over between plays.
		Bukkit.start("target/classes", "stubs/warning-system");
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for (String line : lines) {
			Bukkit.run(line);
		}
		System.setOut(console);
		// The prefix is the ChatColor GRAY, RED, GRAY and WHITE codes around the plug-in name.
		return out.toString("UTF-8").replace("§7[§cAdminMode§7] §f", "");
	}

	@Test
	void startWritesConfigAndAdminHandsStick() throws Exception {
		// ItemStack prints type, display name, lore list and enchantments, so slot 0 holds a named
		// stick with one lore line and LUCK at 1.
		assertTrue(play("join a", "a /admin", "a hold 0").endsWith("a holds STICK §cInfo Stick [Right-click a player for info] {LUCK=1}\n"));
	}

	@Test
	void adminHidesFromLowerLevels() throws Exception {
		// Only low, with mod alone, is hidden; peer at level 3 and high at 4 are not below a's
		// level 3.
		assertEquals("low can't see a\na: game mode CREATIVE\n[a] Admin mode on.\n[a] Hidden below level 3.\n", play("join low adminmode.mod", "join a" + L3, "join peer" + L3, "join high" + L3 + " adminmode.owner", "a /admin"));
	}

	@Test
	void adminWithoutHierarchyHidesFromAll() throws Exception {
		CONFIG.getParentFile().mkdirs();
		// saveDefaultConfig copies the default only when no file exists, so the plug-in reads just
		// these two keys.
		Files.write(CONFIG.toPath(), "usehierarchy: false\nhidedall: all".getBytes());
		assertTrue(play("join a", "join high" + L3, "a /admin", "join late" + L3).endsWith("high can't see a\na: game mode CREATIVE\n[a] null\n[a] all\nlate can't see a\n"));
	}

	@Test
	void adminAgainShowsAndTakesStick() throws Exception {
		assertTrue(play("join a adminmode.mod", "join b", "a /invis", "a /admin", "a /admin", "a hold 0", "join c").endsWith("b can see a\na: game mode CREATIVE\n[a] Admin mode off.\n[a] Visible to all.\na holds AIR\n"));
	}

	@Test
	void invisAndVisTwice() throws Exception {
		assertEquals("high can't see a\n[a] Hidden below level 1.\n[a] Already invisible.\nhigh can see a\n[a] Visible to all.\n[a] Already visible.\n", play("join a adminmode.mod", "join high" + L3, "a /invis", "a /invis", "a /vis", "a /vis"));
	}

	@Test
	void consoleMustBeAPlayer() throws Exception {
		assertEquals("[console] You must be a Player\n[console]  You must be a Player\n[console]  You must be a Player\n", play("console /admin", "console /invis", "console /vis"));
	}

	@Test
	void joinerOfLowerLevelCantSeeHidden() throws Exception {
		// The text starts with the tail of a's reply ending in level 1.; of the three joiners only
		// low, with no nodes, is hidden.
		assertTrue(play("join a adminmode.mod", "a /invis", "join low", "join peer adminmode.mod", "join high" + L3).endsWith("1.\nlow can't see a\n"));
	}

	@Test
	void quitLeavesAdminMode() throws Exception {
		play("join a", "a /admin", "quit a");
		assertTrue(Events.plugin.adminmode.isEmpty() && Events.plugin.hided.isEmpty());
	}

	@Test
	void emptyHandOpensInventoryInAdminModeOnly() throws Exception {
		assertTrue(play("join a", "join b", "a /admin", "a hold 1", "b click a", "a click b").endsWith("a holds AIR\na opened b's inventory: []\n"));
	}

	@Test
	void stickShowsInfoAndWarnings() throws Exception {
		// Stripping the reply prefix leaves bare key: value lines; the 2 comes from clean's file,
		// and c, absent from it, gets 0.
		String out = play("join a", "join Bob" + L3, "join c", "a /admin", "a click Bob", "a click c").replace("[a]  Bob's ", "");
		assertTrue(out.contains("health: 20.0\nexp: 0.0\nlevel: 0\ngame mode: SURVIVAL\nfood: 20\npermission level: 3\nwarnings: 2\n"));
		assertTrue(out.endsWith("c's warnings: 0\n"));
	}

	static int level(String nodes) {
		return new Main().getPermissionLevel(new Player("p", Arrays.asList(nodes.split(" "))));
	}

	@Test
	void permissionLevelNeedsEveryLowerNode() {
		// Without modplus, the admin node adds nothing and the level stops at 1.
		assertEquals(1, level("adminmode.mod adminmode.admin"));
		assertEquals(0, level("adminmode.owner"));
		assertEquals(4, level("adminmode.owner" + L3));
	}
}
