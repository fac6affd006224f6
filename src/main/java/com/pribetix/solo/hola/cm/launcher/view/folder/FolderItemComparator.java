/*
 * Orders folder shortcuts by grid position, by row first and then by column.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import java.util.Comparator;

import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

class FolderItemComparator implements Comparator {

    public FolderItemComparator(Folder folder, int cols) {
        this.folder = folder;
        columns = cols;
    }

    public int compareItems(ShortcutInfo one, ShortcutInfo another) {
        // Rank is cellY*columns+cellX: with 4 columns, cell x1,y2 ranks 9 and cell x3,y1 ranks 7,
        // so the second sorts first.
        return one.cellY * columns + one.cellX - (another.cellY * columns + another.cellX);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((ShortcutInfo)lhs, (ShortcutInfo)rhs);
    }

    final Folder folder;
    int columns;
}
