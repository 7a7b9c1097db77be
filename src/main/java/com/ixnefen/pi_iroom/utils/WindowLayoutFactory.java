/*
 * Builds ten windows: an entry with id 0 holding -1 where the grid uses 270 and 480, then nine
 * cells placed row by row.
 */
package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.window.UserWindow;

import java.util.ArrayList;
import java.util.List;

public class WindowLayoutFactory {
    public static List<UserWindow> createDefaultWindows() {
        List<UserWindow> list = new ArrayList<>();
        list.add(0, new UserWindow(0, 0, -1, -1, 0));

        // 3x3 grid of 270x480 windows, indexed 1..9
        int index = 0;
        for (int i = 0; i < 9; i++) {
            // For i = 5 this gives row 1 and column 2, so y = 480, x = 540 and id 6.
            int y = (i / 3) * 480;
            int x = (i % 3) * 270;
            list.add(new UserWindow(y, x, 270, 480, ++index));
        }
        return list;
    }
}
