/*
 * End node type that adds nothing to AbstractNode except its serialization id.
 */
package com.zentevel.tele.db.bean.elemnet;

/**  
 *
 * 终点
 * */
public class EndNode extends AbstractNode

{

    private static final long serialVersionUID = 714664828785752976L;
}
