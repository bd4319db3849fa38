package com.zentevel.tele.business.T7.view.draw.shape.test;

import java.awt.Container;

import javax.swing.JFrame;

public class WindowUtilities {

	/**
	 * Shows the content in an 800x500 frame that exits the program when closed.
	 */
	public static void openInJFrame(Container content) {
		JFrame frame = new JFrame(content.getClass().getSimpleName());
		frame.setSize(800, 500);
		frame.setContentPane(content);
		frame.addWindowListener(new ExitListener());
		frame.setVisible(true);
	}
}
