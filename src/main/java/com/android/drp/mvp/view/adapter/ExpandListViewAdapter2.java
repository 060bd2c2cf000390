/*
 * Reorders the caller's node list so that each item whose parent is also in the list comes after
 * that parent, then passes the reordered list to ExpandListViewAdapter, both at construction and
 * on every data change. Each item's id and parent id are read by reflection from the fields marked
 * NodeId and NodeParentId and compared as strings.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.widget.ListView;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 树形列表适配器（数据不必按父节点在前的顺序给出，如本地库里分组行晚于其成员）：
 * 先把数据排成父节点在前，再按 ExpandListViewAdapter 生成节点。
 */
public abstract class ExpandListViewAdapter2<T> extends ExpandListViewAdapter<T> {

    public ExpandListViewAdapter2(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        // The sort runs inside the argument through a static helper, because the super call must
        // come first and instance state isn't ready yet.
        super(tree, context, parentsFirst(datas), defaultExpandLevel);
    }

    @Override
    public void onListDataChange(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super.onListDataChange(parentsFirst(datas), defaultExpandLevel);
    }

    /** 没有父节点（或父节点不在数据中）的在前，其余在其父节点排入之后 */
    private static <T> List<T> parentsFirst(List<T> datas) throws IllegalAccessException {
        // Works in passes over the remaining items. An item is moved out when it has no parent id,
        // when its parent id matches no item, or when its parent is already placed. For example,
        // with [c (parent p), p (no parent)], pass one skips c and places p, and pass two places
        // c, giving [p, c]. A null list is returned as null.
        if (datas == null) return null;
        Set<String> ids = new HashSet<>();
        // Holds the ids of all items, so that a parent missing from the data (treated like a root)
        // can be told apart from one not yet placed.
        for (T data : datas) ids.add(value(data, NodeId.class));
        List<T> sorted = new ArrayList<>();
        Set<String> placed = new HashSet<>();
        List<T> rest = new ArrayList<>(datas);
        while (!rest.isEmpty()) {
            int before = rest.size();
            for (int i = 0; i < rest.size(); i++) {
                String parentId = value(rest.get(i), NodeParentId.class);
                if (parentId == null || !ids.contains(parentId) || placed.contains(parentId)) {
                    placed.add(value(rest.get(i), NodeId.class));
                    // The i-- keeps the loop on the element that slid into the removed slot.
                    // Because the item's id is recorded at once, a child later in the same pass
                    // can be placed right after its parent.
                    sorted.add(rest.remove(i--));
                }
            }
            // A pass that places nothing can only leave items whose parents are all unplaced
            // members of the remainder. Those items are appended in their existing relative order
            // so the loop ends.
            if (rest.size() == before) { // 成环：余下的原样追加
                sorted.addAll(rest);
                break;
            }
        }
        return sorted;
    }

    private static String value(Object data, Class<? extends java.lang.annotation.Annotation> annotation)
            throws IllegalAccessException {
        // Only the runtime class's own declared fields are searched, not inherited ones. The first
        // annotated field wins. The result is null when no field carries the annotation or when
        // the field's value is null.
        for (Field field : data.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(annotation)) {
                field.setAccessible(true);
                Object value = field.get(data);
                return value == null ? null : value.toString();
            }
        }
        return null;
    }
}
