/*
 * Error entity holding a timestamp, class and method names, and three Blob payloads for
 * parameters, database data and the exception. All state lives in AbstractError, and each
 * constructor forwards its arguments there.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

/**
 * Error entity.
 */
public class Error extends AbstractError implements Serializable {

	private static final long serialVersionUID = -3597797778659059281L;

	// Constructors

    /** default constructor */
    public Error() {
    }

    /** minimal constructor */
    public Error(String id) {
        super(id);        
    }
    
    /** full constructor */
    public Error(String id, Date timestamp, String classname, String methodname, Blob parameters, Blob dbdata, Blob exception) {
        super(id, timestamp, classname, methodname, parameters, dbdata, exception);        
    }

   
}
