/*
 * Times a code span with System.nanoTime between start() and end(), then appends the message and
 * the elapsed value to a per-day log file; printTime separately formats the current wall-clock
 * time.
 */
package com.zentevel.tele.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EstimateTime
{
  private Long startTime;
  private String message;
  public EstimateTime(String strMessage)
  {
    // startTime begins at 0, so calling end() without start() measures from the nanoTime origin.
    startTime = 0L;
    message = "";
    message = strMessage;
  }
  public EstimateTime()
  {
    startTime = 0L;
    message = "";
  }
  public void start()
  {
    startTime = Long.valueOf(System.nanoTime());
  }
  public void end()
  {
      // The file name gets a yyyyMMdd suffix, and FileWriter opens it in append mode, so all calls
      // on one day share a file; if the directory is missing, opening fails and the exception is
      // only printed.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
      String date = dateFormat.format(new Date());
      
      PrintWriter out = null;
      try
      {
          out = new PrintWriter(new BufferedWriter(new
              FileWriter("D:/log/estimatetime_" + date + ".txt", true)));
          
    double timeCount = (System.nanoTime() - startTime.longValue());
    // The elapsed nanoseconds are divided by 32*32*32 = 32768; e.g. 65536 ns is logged as 2.0.
    double totalTime = timeCount / 32 / 32 / 32;
    out.println(message + ":" + totalTime);
      }
      catch (IOException e)
      {
          e.printStackTrace();
      }
      finally
      {
          if (out != null)
          {
              out.close();
          }
      }
     
  }
  /**
   * Formats the current time as yyyy-MM-dd-HH-mm-ss, using dashes between every field.
   */
  public static String printTime()
  {
    long start = System.currentTimeMillis();
    Date d = new Date(start);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    return sdf.format(d);
  }
}
