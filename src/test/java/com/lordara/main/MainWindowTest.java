package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window, started behind the licence check as Launcher.launch starts it.
 */
public class MainWindowTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
	}

	@Test
	public void windowShowsMenusToolBarsAndBothListings() throws Exception {
		JMenuBar bar = program.controller.mainFrame.getJMenuBar();
		assertNotNull(bar);
		assertTrue(bar.getMenuCount() > 3);
		assertTrue(ProgramFixture.all(program.controller.mainFrame.getContentPane(), JToolBar.class).size() >= 2);
		assertTrue(program.controller.bucketTable.isShowing());
		assertTrue(program.controller.objectTable.isShowing());
	}
}
