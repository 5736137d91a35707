// Replacement of the old UI framework's graphics, on AWT 2D graphics: a pen for lines and arcs, a
// brush for fills, a font for text measures. Graphics(0) only measures text.
package com.ms.wfc.ui;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Graphics {
    private final Graphics2D m_g;
    private java.awt.Color m_fill = java.awt.Color.WHITE;

    public Graphics(int hdc) {
        this(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
    }

    Graphics(Graphics2D g) {
        m_g = g;
        m_g.setColor(java.awt.Color.BLACK);
    }

    public void setFont(Font font) { m_g.setFont(font); }

    public Point getTextSize(String text) {
        FontMetrics fm = m_g.getFontMetrics();
        return new Point(fm.stringWidth(text), fm.getHeight());
    }

    public void setPen(Pen pen) {
        m_g.setColor(pen.m_color.m_awt);
        m_g.setStroke(new BasicStroke(Math.max(1, pen.m_width)));
    }

    public void setBrush(Brush brush) { m_fill = brush.m_color.m_awt; }

    public void fill(int x, int y, int width, int height) {
        java.awt.Color c = m_g.getColor();
        m_g.setColor(m_fill);
        m_g.fillRect(x, y, width, height);
        m_g.setColor(c);
    }

    public void drawLine(int x1, int y1, int x2, int y2) { m_g.drawLine(x1, y1, x2, y2); }

    public void drawLines(Point[] points) {
        for (int i = 1; i < points.length; i++)
            m_g.drawLine(points[i - 1].x, points[i - 1].y, points[i].x, points[i].y);
    }

    /** An arc of the circle about (x, y), from the start angle counter-clockwise by the sweep, in degrees. */
    public void drawAngleArc(int x, int y, int radius, float start, float sweep) {
        m_g.drawArc(x - radius, y - radius, 2 * radius, 2 * radius, Math.round(start), Math.round(sweep));
    }

    public void dispose() { m_g.dispose(); }
}
