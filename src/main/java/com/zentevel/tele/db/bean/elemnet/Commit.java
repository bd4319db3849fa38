/*
 * Commit entity with no state of its own. Its three constructors (empty, id only, full) hand their
 * values to AbstractCommit.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * Commit entity.
 */
public class Commit extends AbstractCommit implements Serializable {

    private static final long serialVersionUID = 1488801348167113448L;

    // Constructors

    /** default constructor */
    public Commit() {
    }

    /** minimal constructor */
    public Commit(String id) {
        super(id);
    }
    
    /** full constructor */
    public Commit(String commitId, String projectId, String userId, String comments) {
        // Passes the values on in the same order: commit id, project id, user id, comments.
        super(commitId, projectId, userId, comments);
    }
   
}
