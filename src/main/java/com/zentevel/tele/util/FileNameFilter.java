/*
 * Accepts files whose names end with a given suffix, for use with File.list or File.listFiles.
 */
package com.zentevel.tele.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件过滤器类，按文件名后缀选择文件 <br>
 * 
 *
 */
public class FileNameFilter implements FilenameFilter {

    private String type;

    public FileNameFilter(String type) {

        this.type = type;
    }


    public boolean accept(File dir, String name) {

        boolean ok = false;

        // endsWith is case-sensitive, so ".dat" matches "a.dat" but not "a.DAT".
        if (name.endsWith(type)) {
            ok = true;
        }
        return ok;

    }

}
