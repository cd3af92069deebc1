/*
 * Drives the chest-cart plug-in end to end through StandInServer, feeding it scripted lines and
 * checking the printed replies and the saved cartsdata.yml. Every test starts with no data file
 * and may write one before its first run call, which builds the server and enables the plug-in.
 * run returns only what its own lines printed, and claim is the shared setup in which Steve claims
 * chest cart 1.
 */
package me.seltaNex.ChestCartManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

// Surefire runs in target/, where cartsdata.yml lands.
class ChestCartManagerTest {
	private static final Path DATA = Path.of("cartsdata.yml");
	/**
	 * StandInServer carts take new UUID(0, number) as their id, so chest cart 1 prints as this.
	 */
	private static final String CART1 = "00000000-0000-0000-0000-000000000001";
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void removeData() throws Exception {
		Files.deleteIfExists(DATA);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	private String run(String... lines) throws Exception {
		// Offset into the shared buffer, so the result holds only this call's output.
		int start = output.size();
		// The server is built on first use, so a data file written earlier in the test is already
		// there when the plug-in enables.
		if (server == null) {
			server = new StandInServer(new PrintStream(output, true));
		}
		for (String line : lines) {
			server.line(line);
		}
		return output.toString().substring(start);
	}

	private String claim() throws Exception {
		// Steve holds the item that crafting paper yields and switches on private mode before
		// clicking entity 1.
		return run("join Steve", "join Alex", "spawn chestcart", "Steve hold 339:68", "Steve /ccm private", "Steve click 1");
	}

	@Test
	void enablingLoadsClaimsAddsRecipeListensAndSaves() throws Exception {
		Files.writeString(DATA, CART1 + ":\n  owner: Steve\n");
		assertTrue(run("join Alex", "spawn chestcart", "Alex open 1").contains("Alex could not open 1"));
		Files.delete(DATA);
		// At 50 ms per StandInServer tick, the 20-tick autosave falls at 1000 ms, inside this
		// wait.
		Thread.sleep(1500);
		assertTrue(Files.readString(DATA).contains("owner: Steve"), "autosave after 20 ticks");
		// The file is deleted again, so the last assertion needs a fresh write of Steve's claim
		// after the reload.
		Files.delete(DATA);
		String out = run("/ccm reload", "Alex open 1");
		assertTrue(out.contains("[console] Chest Cart Manager reloaded!") && out.contains("Alex could not open 1"));
		assertEquals(CART1 + ":\n  owner: Steve\n", Files.readString(DATA));
	}

	@Test
	void paperCraftsIntoTheCartCardNamedByOnCraft() throws Exception {
		// Plain 339 means data 0, which StandInServer must match exactly against the recipe's one
		// ingredient.
		assertTrue(run("join Steve", "Steve hold 339", "Steve craft").contains("Steve crafted 339:68 named Steve"));
	}

	@Test
	void privateClaimsAnUnclaimedCart() throws Exception {
		String out = claim();
		// With no data file the startup load fails and is logged, yet the claim still works and is
		// saved.
		assertTrue(out.contains("SEVERE [ChestCartManager] [ERROR] Couldn't load cartsdata.yml on startup!"));
		assertTrue(out.contains("[Steve] Chestcar claimed!"));
		assertEquals(CART1 + ":\n  owner: Steve\n", Files.readString(DATA));
	}

	@Test
	void removeUnclaimsACart() throws Exception {
		claim();
		assertTrue(run("Steve /ccm remove", "Steve click 1").contains("[Steve] This is no longer claimed!"));
		assertEquals("{}\n", Files.readString(DATA));
		assertTrue(run("Alex open 1").contains("Alex opened 1"));
	}

	@Test
	void infoTellsOwnerStrangerAndUnclaimedApart() throws Exception {
		claim();
		String out = run("spawn chestcart", "Steve /ccm info", "Steve click 1", "Steve /ccm info", "Steve click 2",
				"Alex hold 339:68", "Alex /ccm info", "Alex click 1");
		// Age 0 holds only while the cart has lived under 50 ms, because StandInServer ticks are
		// elapsed milliseconds divided by 50.
		assertTrue(out.contains("[Steve] This is your chestcar!\n[Steve] Cart ID: " + CART1 + "\n[Steve] Age: 0\n[Steve] Health: 40/40\n"));
		assertTrue(out.contains("[Steve] Max Speed: 0.4\n[Steve] Size Inventory: 27\n"));
		assertTrue(out.contains("[Steve] This cart is not claimed by anybody!") && out.contains("[Alex] This is a protected chestcar"));
	}

	@Test
	void protectedCartCanBeOpenedOnlyByItsOwnerAndHitByNobody() throws Exception {
		claim();
		// A shot is judged through its arrow's shooter, Alex, while unclaimed cart 2 can still be
		// hit.
		String out = run("Alex open 1", "Alex hit 1", "Steve open 1", "Steve hit 1", "Alex shoot 1", "spawn chestcart", "Alex hit 2");
		assertTrue(out.contains("[Alex] You don't own this chestcart!\nAlex could not open 1"));
		assertTrue(out.contains("[Alex] This cart is protected and can not be destroyed!\nAlex could not hit 1"));
		assertTrue(out.contains("Steve opened 1") && out.contains("Steve could not hit 1") && out.contains("Alex could not shoot 1") && out.contains("Alex hit 2"));
	}

	@Test
	void commandsAnswerBySendersPermissions() throws Exception {
		// Words after a joining name become that player's permissions; the console holds every
		// permission.
		String out = run("join Steve chestcartmanager.private", "join Op chestcartmanager.info chestcartmanager.admin",
				"Steve /ccm", "Op /chestcart", "Steve /ccm help", "Op /ccm help info");
		assertTrue(out.contains("[Steve] /ccm remove: Unclaim a chestcart, making it normal"));
		assertFalse(out.contains("[Steve] /ccm info") || out.contains("[Op] /ccm private"));
		assertTrue(out.contains("[Op] /ccm info: See the info of any chestcart (You're ccm-admin)"));
		assertTrue(out.contains("[Steve] Craft a paper into a Cart Card."));
		assertTrue(out.contains("[Op] You can see the information of any cart as an admin"));
		out = run("/ccm private", "/ccm remove", "/ccm info");
		// split yields one piece more than there are matches, because output goes on after the
		// last one, so this counts three replies.
		assertEquals(3, out.split("online player!").length - 1);
	}

	@Test
	void isAllowedLetsOwnersAdminsAndClaimsWithoutOwnerThrough() throws Exception {
		// Cart 2's entry has no owner key, and the test expects anyone to open that cart but
		// nobody to hit it.
		Files.writeString(DATA, "00000000-0000-0000-0000-000000000002:\n  note: no owner\n");
		claim();
		String out = run("spawn chestcart", "join Op chestcartmanager.admin", "Op hold 339:68", "Op open 1", "Op /ccm info", "Op click 1",
				"Alex open 2", "Alex hit 2", "Op /ccm remove", "Op click 1", "Alex hold 339:68", "Alex /ccm remove", "Alex click 2");
		assertTrue(out.contains("Op opened 1") && out.contains("[Op] This is a chestcar of Steve") && out.contains("[Op] This is no longer claimed!"));
		assertTrue(out.contains("Alex opened 2") && out.contains("Alex could not hit 2") && out.contains("[Alex] This is no longer claimed!"));
		assertEquals("{}\n", Files.readString(DATA));
	}

	@Test
	void wrongItemBlockClickOrPlainMinecartEndsTheMode() throws Exception {
		String out = run("join Steve", "spawn chestcart", "spawn minecart", "Steve hold 339", "Steve click 1", "Steve /ccm private", "Steve click 1",
				"Steve hold 339:68", "Steve click 1", "Steve /ccm private", "Steve click block", "Steve click 1",
				"Steve /ccm private", "Steve click 2", "Steve click 1");
		// Length 2 means the two-line warning appears exactly once, as more output follows it.
		assertEquals(2, out.split("You need to use a cart card!\n\\[Steve\\] For more information say /ccm").length);
		assertTrue(out.contains("[Steve] This thing is NOT a chestcar!"));
		assertFalse(out.contains("claimed"));
		assertEquals("{}\n", Files.readString(DATA));
	}
}
