// Replacement of the old UI framework's message box, on JOptionPane. The style's low bits choose
// the buttons (0 OK, 1 OK/Cancel, 3 Yes/No/Cancel, 4 Yes/No), 16/32/48/64 the icon; the answer is
// 1 OK, 2 Cancel, 6 Yes or 7 No.
package com.ms.wfc.ui;

import javax.swing.JOptionPane;

public class MessageBox {
    public static int show(Form owner, String text, String caption, int style) {
        int buttons = style & 15;
        int icon = (style & 0xF0) == 16 ? JOptionPane.ERROR_MESSAGE : (style & 0xF0) == 32 ? JOptionPane.QUESTION_MESSAGE
            : (style & 0xF0) == 48 ? JOptionPane.WARNING_MESSAGE : (style & 0xF0) == 64 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.PLAIN_MESSAGE;
        java.awt.Component parent = owner == null ? null : owner.getWindow();
        if (buttons == 0) {
            JOptionPane.showMessageDialog(parent, text, caption, icon);
            return 1;
        }
        int type = buttons == 1 ? JOptionPane.OK_CANCEL_OPTION : buttons == 3 ? JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.YES_NO_OPTION;
        int answer = JOptionPane.showConfirmDialog(parent, text, caption, type, icon);
        if (answer == JOptionPane.YES_OPTION)
            return buttons == 1 ? 1 : 6;
        return answer == JOptionPane.NO_OPTION ? 7 : 2;
    }
}
