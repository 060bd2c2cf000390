/*
 * Models one node of a tree that is linked two ways: by string ids (id, parentId) and by object
 * references (parent, children). The two links are stored independently and nothing here keeps
 * them consistent, so whoever builds the tree must set parent, fill the children list and assign
 * level. Besides the tree shape, a node carries view state (expand, selected), an arbitrary bound
 * object, a flat set of string fields and one list of UserRecSpo2 records, all stored and returned
 * unchanged by plain accessors. isTopLevelNode and isLeaft derive position only from the object
 * links.
 */
package com.android.drp.mvp.model.MonitorBean.ExpandNode;

import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are mutable and unsynchronized, and every setter replaces its field directly with no
 * validation or copying.
 */
public class Node {

    /**
     * 节点id 关联id
     */
    private String id;
    /**
     * 父节点id 关联id
     */
    private String parentId;
    /**
     * 节点名称
     */
    private String name ;
    /**
     * 节点深度
     */
    private int level ;
    /**
     * 是否展开
     */
    private boolean expand ;
    /**
     * 父节点
     */
    private Node parent ;
    /**
     * 子节点集合
     */
    private List<Node> children = new ArrayList<>() ;
    /**
     *是否已选中
     */
    private boolean selected;
    /**
     * 树绑定的数据bean
     */
    private Object additional ;
    /**
     * 额外字段1
     */
    private String fvalue1;
    /**
     * 额外字段2
     */
    private String fvalue2;
    /**
     * 额外字段3
     */
    private String fvalue3;
    /**
     * 血氧记录数据集合
     */
    private List<UserRecSpo2> fvalue4;
    /**
     * 额外字段5
     */
    private String fvalue5;
    /**
     * 标志
     */
    private String fflag;
    /**
     * 数据类型
     */
    private String fdatatype;
    /**
     * 输入类型
     */
    private String finType;
    /**
     * 节点类型
     */
    private String fnodetype;
    /**
     * 额外字段6
     */
    private String fvalue6;
    /**
     * 额外字段7
     */
    private String fvalue7;
    /**
     * Extra string slot with no special handling; like the other fvalue fields it stays null
     * unless set through the long constructor or its setter.
     */
    private String fvalue8;
    /**
     * 额外字段9
     */
    private String fvalue9;
    /**
     * 额外字段10
     */
    private String fvalue10;
    /**
     * 额外字段11
     */
    private String fvalue11;
    /**
     * 额外字段12
     */
    private String fvalue12;
    /**
     * 额外字段13
     */
    private String fvalue13;
    /**
     * 批量id
     */
    private String fbatch;


    /**
     * Leaves level at 0, expand and selected false, parent null, children empty and all extra
     * fields null, so a node built here reports itself as a top-level leaf until it is linked.
     */
    public Node(String id, String parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    /**
     * Arguments are positional and almost all Strings, so swapping two of them still compiles;
     * fvalue4 is the only list argument and sits between fvalue3 and fvalue5. The list reference
     * is stored as given, not copied. Tree state (level, parent, children, expand, selected,
     * additional) keeps its defaults.
     */
    public Node(String id, String parentId, String name, String fvalue1, String fvalue2, String fvalue3, List<UserRecSpo2> fvalue4, String fvalue5, String fflag, String fdatatype, String finType, String fnodetype, String fvalue6, String fvalue7, String fvalue8, String fvalue9, String fvalue10, String fvalue11, String fvalue12, String fvalue13, String fbatch) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.fvalue1 = fvalue1;
        this.fvalue2 = fvalue2;
        this.fvalue3 = fvalue3;
        this.fvalue4 = fvalue4;
        this.fvalue5 = fvalue5;
        this.fflag = fflag;
        this.fdatatype = fdatatype;
        this.finType = finType;
        this.fnodetype = fnodetype;
        this.fvalue6 = fvalue6;
        this.fvalue7 = fvalue7;
        this.fvalue8 = fvalue8;
        this.fvalue9 = fvalue9;
        this.fvalue10 = fvalue10;
        this.fvalue11 = fvalue11;
        this.fvalue12 = fvalue12;
        this.fvalue13 = fvalue13;
        this.fbatch = fbatch;
    }

    public String getFnodetype() {
        return fnodetype;
    }

    public void setFnodetype(String fnodetype) {
        this.fnodetype = fnodetype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFbatch() {
        return fbatch;
    }

    public void setFbatch(String fbatch) {
        this.fbatch = fbatch;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public Node getParent() {
        return parent;
    }

    /**
     * Sets only the object link; it neither updates parentId nor adds this node to the parent's
     * children list.
     */
    public void setParent(Node parent) {
        this.parent = parent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the live list, so adding or removing through it changes this node's children and
     * what isLeaft reports.
     */
    public List<Node> getChildren() {
        return children;
    }

    /**
     * Replaces the list reference without setting each child's parent; passing null makes a later
     * isLeaft call throw NullPointerException.
     */
    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public Object getAdditional() {
        return additional;
    }

    public void setAdditional(Object additional) {
        this.additional = additional;
    }


    public String getFvalue1() {
        return fvalue1;
    }

    public void setFvalue1(String fvalue1) {
        this.fvalue1 = fvalue1;
    }

    public String getFvalue2() {
        return fvalue2;
    }

    public void setFvalue2(String fvalue2) {
        this.fvalue2 = fvalue2;
    }

    public String getFvalue3() {
        return fvalue3;
    }

    public void setFvalue3(String fvalue3) {
        this.fvalue3 = fvalue3;
    }

    public List<UserRecSpo2> getFvalue4() {
        return fvalue4;
    }

    public void setFvalue4(List<UserRecSpo2> fvalue4) {
        this.fvalue4 = fvalue4;
    }

    public String getFvalue5() {
        return fvalue5;
    }

    public void setFvalue5(String fvalue5) {
        this.fvalue5 = fvalue5;
    }

    public String getFflag() {
        return fflag;
    }

    public void setFflag(String fflag) {
        this.fflag = fflag;
    }

    public String getFinType() {
        return finType;
    }

    public void setFinType(String finType) {
        this.finType = finType;
    }

    public String getFvalue6() {
        return fvalue6;
    }

    public void setFvalue6(String fvalue6) {
        this.fvalue6 = fvalue6;
    }

    public String getFvalue7() {
        return fvalue7;
    }

    public void setFvalue7(String fvalue7) {
        this.fvalue7 = fvalue7;
    }

    public String getFvalue8() {
        return fvalue8;
    }

    public void setFvalue8(String fvalue8) {
        this.fvalue8 = fvalue8;
    }

    public String getFvalue9() {
        return fvalue9;
    }

    public void setFvalue9(String fvalue9) {
        this.fvalue9 = fvalue9;
    }

    public String getFvalue10() {
        return fvalue10;
    }

    public void setFvalue10(String fvalue10) {
        this.fvalue10 = fvalue10;
    }

    public String getFvalue11() {
        return fvalue11;
    }

    public void setFvalue11(String fvalue11) {
        this.fvalue11 = fvalue11;
    }

    public String getFvalue12() {
        return fvalue12;
    }

    public void setFvalue12(String fvalue12) {
        this.fvalue12 = fvalue12;
    }

    public String getFvalue13() {
        return fvalue13;
    }

    public void setFvalue13(String fvalue13) {
        this.fvalue13 = fvalue13;
    }

    /**
     * Checks the parent reference, not parentId, so a node whose parentId is set but whose parent
     * was never assigned still counts as top-level.
     */
    public boolean isTopLevelNode() {
        return parent == null ;
    }

    /**
     * True only when the children list is empty, whatever the expand state; for example, a
     * collapsed node with one child returns false.
     */
    public boolean isLeaft() {
        return getChildren().size() == 0 ;
    }

    public String getFdatatype() {
        return fdatatype;
    }

    public void setFdatatype(String fdatatype) {
        this.fdatatype = fdatatype;
    }
}
