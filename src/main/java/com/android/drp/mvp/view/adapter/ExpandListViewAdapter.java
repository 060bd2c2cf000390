/*
 * Turns a list of annotated beans into a flat, indented tree for a ListView. addNodes converts
 * each bean to a Node through toNode, links it to a parent already in mNodeMap, and splices it
 * into mAllNodes right after that parent's subtree; refreshVisibleNodes then recomputes
 * mVisibleNodes. getCount, getItem and getView read only mVisibleNodes. The click listener set up
 * by the constructor flips a node's expand flag and recomputes the same list. Pages can be
 * appended later through onListDataChange, and earlier nodes are never removed.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FdataType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FinType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeBatch;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue10;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue11;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue12;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue13;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue4;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue5;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue6;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue7;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue8;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue9;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可展开的树形列表适配器：由数据 bean 上的 ExpandNode 注解（NodeId、NodeParentId、NodeName 及各值字段）
 * 生成节点，父节点找不到的为顶层（level 1），子节点为父节点 level + 1。点击有子节点的行展开或收起，
 * 再通知 OnExpandNodeClickListener。子类按节点层级在 getConvertView 中生成行视图。
 */
public abstract class ExpandListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ListView mTree;
    /** 全部节点，按显示顺序（父节点在前，子节点紧随其后） */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** 当前可见的节点 */
    protected List<Node> mVisibleNodes = new ArrayList<>();
    /** 节点 id 到节点，用于把后加载的子节点挂到已有的父节点下 */
    private Map<String, Node> mNodeMap = new HashMap<>();
    private OnExpandNodeClickListener onExpandNodeClickListener;

    public interface OnExpandNodeClickListener {
        void onClick(Node node, List<Node> visibleNodes, View view, int position);
    }

    /**
     * addNodes runs before the click listener is installed, so the first page is already in
     * mVisibleNodes when the adapter is attached. IllegalAccessException from reading bean fields
     * propagates to the caller.
     */
    public ExpandListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        mTree = tree;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        addNodes(datas, defaultExpandLevel);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表的头部（下拉刷新）和尾部（加载更多）不是节点
                int index = position - mTree.getHeaderViewsCount();
                // Header rows give a negative index and footer rows give an index past the end, so
                // both are ignored. For example, with one header, position 0 gives index -1.
                if (index < 0 || index >= mVisibleNodes.size()) {
                    return;
                }
                Node node = mVisibleNodes.get(index);
                // A leaf only notifies the listener. A parent toggles, and the whole visible list
                // is rebuilt before the listener sees it.
                if (!node.isLeaft()) {
                    node.setExpand(!node.isExpand());
                    refreshVisibleNodes();
                    notifyDataSetChanged();
                }
                if (onExpandNodeClickListener != null) {
                    // index is the position within mVisibleNodes, not the ListView position, and
                    // visibleNodes is the live list that later clicks will change.
                    onExpandNodeClickListener.onClick(node, mVisibleNodes, view, index);
                }
            }
        });
    }

    public void setOnExpandNodeClickListener(OnExpandNodeClickListener onExpandNodeClickListener) {
        this.onExpandNodeClickListener = onExpandNodeClickListener;
    }

    /**
     * 追加一页数据（加载更多）并刷新列表
     */
    public void onListDataChange(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        // Nodes whose parent arrived in an earlier page attach under it, and defaultExpandLevel
        // applies only to the nodes added now.
        addNodes(datas, defaultExpandLevel);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mVisibleNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    private void addNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        if (datas != null) {
            for (T data : datas) {
                Node node = toNode(data);
                // Only nodes with an id can be skipped as duplicates or found as parents. A node
                // without an id is always added and can never receive children.
                if (node.getId() != null && mNodeMap.containsKey(node.getId())) {
                    // 同一父节点（如同一日期）在下一页再次出现，沿用已有的那个
                    continue;
                }
                // A parent must come before its children, in this page or an earlier one. A child
                // listed first becomes a top-level node and stays one.
                Node parent = node.getParentId() == null ? null : mNodeMap.get(node.getParentId());
                if (parent == null) {
                    node.setLevel(1);
                    mAllNodes.add(node);
                } else {
                    node.setParent(parent);
                    node.setLevel(parent.getLevel() + 1);
                    // 插在父节点最后一个后代之后
                    mAllNodes.add(mAllNodes.indexOf(lastDescendant(parent)) + 1, node);
                    parent.getChildren().add(node);
                }
                // With defaultExpandLevel 1, only top-level nodes start expanded, so their
                // children show but grandchildren stay hidden. With 0, everything starts
                // collapsed.
                node.setExpand(node.getLevel() <= defaultExpandLevel);
                if (node.getId() != null) {
                    // This runs after the duplicate check, so an id keeps mapping to the first
                    // node that carried it.
                    mNodeMap.put(node.getId(), node);
                }
            }
        }
        refreshVisibleNodes();
    }

    private Node lastDescendant(Node node) {
        // Follows the last child at each level down to a leaf. For a node without children, it
        // returns the node itself.
        while (!node.isLeaft()) {
            node = node.getChildren().get(node.getChildren().size() - 1);
        }
        return node;
    }

    private void refreshVisibleNodes() {
        mVisibleNodes.clear();
        for (Node node : mAllNodes) {
            boolean visible = true;
            // A node shows only if every ancestor is expanded, so collapsing a grandparent hides
            // its whole subtree even when the middle node is expanded.
            for (Node p = node.getParent(); p != null; p = p.getParent()) {
                if (!p.isExpand()) {
                    visible = false;
                    break;
                }
            }
            if (visible) {
                mVisibleNodes.add(node);
            }
        }
    }

    /**
     * 按注解把一条数据转成节点
     */
    @SuppressWarnings("unchecked")
    private Node toNode(T data) throws IllegalAccessException {
        Node node = new Node(null, null, null);
        // The bean itself is kept on the node, so subclasses can read fields that carry no
        // annotation.
        node.setAdditional(data);
        // Only fields declared on the bean's own class are read, not inherited ones. Each field
        // goes to the first annotation in this chain that it carries.
        for (Field field : data.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(data);
            // Every value except the NodeValue4 list is stored as its toString text, or as null
            // for a null field. For example, an Integer id 5 becomes "5", and a parent id must
            // match that text exactly.
            String text = value == null ? null : value.toString();
            if (field.isAnnotationPresent(NodeId.class)) {
                node.setId(text);
            } else if (field.isAnnotationPresent(NodeParentId.class)) {
                node.setParentId(text);
            } else if (field.isAnnotationPresent(NodeName.class)) {
                node.setName(text);
            } else if (field.isAnnotationPresent(NodeValue1.class)) {
                node.setFvalue1(text);
            } else if (field.isAnnotationPresent(NodeValue2.class)) {
                node.setFvalue2(text);
            } else if (field.isAnnotationPresent(NodeValue3.class)) {
                node.setFvalue3(text);
            } else if (field.isAnnotationPresent(NodeValue4.class)) {
                // Only the cast to List is checked here, not the element type, so a list of other
                // objects fails only where its items are read.
                node.setFvalue4((List<UserRecSpo2>) value);
            } else if (field.isAnnotationPresent(NodeValue5.class)) {
                node.setFvalue5(text);
            } else if (field.isAnnotationPresent(NodeValue6.class)) {
                node.setFvalue6(text);
            } else if (field.isAnnotationPresent(NodeValue7.class)) {
                node.setFvalue7(text);
            } else if (field.isAnnotationPresent(NodeValue8.class)) {
                node.setFvalue8(text);
            } else if (field.isAnnotationPresent(NodeValue9.class)) {
                node.setFvalue9(text);
            } else if (field.isAnnotationPresent(NodeValue10.class)) {
                node.setFvalue10(text);
            } else if (field.isAnnotationPresent(NodeValue11.class)) {
                node.setFvalue11(text);
            } else if (field.isAnnotationPresent(NodeValue12.class)) {
                node.setFvalue12(text);
            } else if (field.isAnnotationPresent(NodeValue13.class)) {
                node.setFvalue13(text);
            } else if (field.isAnnotationPresent(FFlag.class)) {
                node.setFflag(text);
            } else if (field.isAnnotationPresent(FdataType.class)) {
                node.setFdatatype(text);
            } else if (field.isAnnotationPresent(FinType.class)) {
                node.setFinType(text);
            } else if (field.isAnnotationPresent(NodeType.class)) {
                node.setFnodetype(text);
            } else if (field.isAnnotationPresent(NodeBatch.class)) {
                node.setFbatch(text);
            }
        }
        return node;
    }
}
