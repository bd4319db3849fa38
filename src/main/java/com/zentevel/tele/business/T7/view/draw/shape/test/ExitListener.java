package com.zentevel.tele.business.T7.view.draw.shape.test;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A listener that exits when the JFrame is closed. */

public class ExitListener extends WindowAdapter {
  /**
   * Ends the whole JVM, not only the window.
   */
  public void windowClosing(WindowEvent event) {
    System.exit(0);
  }
}
