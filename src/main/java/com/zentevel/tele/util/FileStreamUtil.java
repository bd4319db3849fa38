/*
 * Opens buffered output streams on files: a data stream that overwrites the file, and an object
 * stream that appends with a large buffer. DataLoadUtil.saveToFile uses the object stream.
 */
package com.zentevel.tele.util;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class FileStreamUtil
{
  
  private FileStreamUtil()
  {

  }

  /**
   * 得到文件输出流，进行了缓冲区的设置
   * 
   * @param file
   * @return DataOutputStream
   * @throws FileNotFoundException
   */
  public static DataOutputStream getDataOutputStream(File file)
      throws FileNotFoundException
  {

    // FileOutputStream without the append flag truncates an existing file; the buffer is the
    // default BufferedOutputStream size.
    return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
        file)));
  }

  /**
   * 对对象输出流进行了缓冲区的设置(50M)，以追加方式打开文件
   * 
   * @param file
   * @return ObjectOutputStream
   * @throws IOException
   */
  public static ObjectOutputStream getObjectOutputStream(File file)
      throws IOException
  {

    // 52428800 is 50 * 1024 * 1024 bytes. The file is opened for appending, and the
    // ObjectOutputStream constructor writes its stream header at the current end, so each call
    // adds a new header after any earlier content.
    return new ObjectOutputStream(new BufferedOutputStream(
        new FileOutputStream(file,true),
        52428800));
  }
}
