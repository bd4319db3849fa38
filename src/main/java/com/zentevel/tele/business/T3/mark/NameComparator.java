/*
 * Orders Road objects by their natural ordering, delegating each comparison to Road.compareTo.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.db.bean.elemnet.Road;

import java.util.Comparator;

public class NameComparator implements Comparator<Road> {

    @Override
    public int compare(Road n1, Road n2) {
        return n1.compareTo(n2);
    }

}
