// Stand-in for the JClass chart library's JCChart: a chart component made of a header, a footer, a
// legend and a chart area (laid out by DefaultComponentLayout), showing one or more data views. It
// fills its legend with one entry a series, and can paint itself into an off-screen image
// (ServerRenderable). Mouse triggers (zoom, rotate, ...) are recorded but start no interaction.
package com.klg.jclass.chart;

import com.klg.jclass.util.Changeable;
import com.klg.jclass.util.DefaultComponentLayout;
import com.klg.jclass.util.DefaultComponentLayoutUser;
import com.klg.jclass.util.ServerRenderable;
import com.klg.jclass.util.legend.JCGridLegend;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendItem;
import com.klg.jclass.util.legend.JCLegendPopulator;
import com.klg.jclass.util.legend.JCLegendRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChart extends JComponent implements Changeable, DefaultComponentLayoutUser, ServerRenderable,
        JCLegendPopulator, JCLegendRenderer {

    protected JLabel header;
    protected JLabel footer;
    protected JCLegend legend;
    protected JCChartArea chartArea;
    protected List dataViews = new ArrayList();
    protected Map layoutHints = new HashMap();
    protected List triggers = new ArrayList();
    protected JCChartLabelManager labelManager;
    protected boolean batched = false;
    protected boolean allowUserChanges = false;
    protected int resetKey;
    protected int cancelKey;
    protected boolean changed = true;
    protected int changedFlag = 0;
    protected transient Graphics serverGraphics;

    public JCChart() {
        setLayout(new DefaultComponentLayout());
        init();
    }

    /** Puts the chart back to its first state: empty header and footer, a legend, an area, one view. */
    public void init() {
        removeAll();
        header = new JLabel();
        header.setVisible(false);
        footer = new JLabel();
        footer.setVisible(false);
        add(header);
        add(footer);
        setLegend(new JCGridLegend());
        setChartArea(new JCChartArea());
        dataViews = new ArrayList();
        addDataView(0);
        layoutHints = new HashMap();
        triggers = new ArrayList();
        labelManager = new JCChartLabelManager(this);
        if (getPreferredSize().width == 0) {
            setPreferredSize(new Dimension(400, 300));
        }
    }

    public JComponent getHeader() {
        return header;
    }

    public JComponent getFooter() {
        return footer;
    }

    public JCLegend getLegend() {
        return legend;
    }

    public void setLegend(JCLegend l) {
        if (legend != null) {
            remove(legend);
        }
        legend = l;
        if (l != null) {
            l.setLegendPopulator(this);
            l.setLegendRenderer(this);
            add(l);
        }
        setChanged(true, 2);
    }

    public JCChartArea getChartArea() {
        return chartArea;
    }

    public void setChartArea(JCChartArea area) {
        if (chartArea != null) {
            remove(chartArea);
        }
        chartArea = area;
        if (area != null) {
            add(area);
            for (int i = 0; i < dataViews.size(); i++) {
                ChartDataView dv = (ChartDataView) dataViews.get(i);
                if (dv != null) {
                    dv.setXAxis(area.getXAxis(0));
                    dv.setYAxis(area.getYAxis(0));
                }
            }
        }
        setChanged(true, 2);
    }

    public JComponent getComponentArea() {
        return chartArea;
    }

    public List getDataView() {
        return dataViews;
    }

    public ChartDataView getDataView(int index) {
        return index >= 0 && index < dataViews.size() ? (ChartDataView) dataViews.get(index) : null;
    }

    /** Replaces all data views (null: none). */
    public void setDataView(List views) {
        dataViews = new ArrayList();
        for (int i = 0; views != null && i < views.size(); i++) {
            setDataView(i, (ChartDataView) views.get(i));
        }
    }

    public void setDataView(int index, ChartDataView view) {
        while (dataViews.size() <= index) {
            dataViews.add(null);
        }
        dataViews.set(index, view);
        if (view != null) {
            view.setParent(this);
            if (view.getXAxis() == null && chartArea != null) {
                view.setXAxis(chartArea.getXAxis(0));
            }
            if (view.getYAxis() == null && chartArea != null) {
                view.setYAxis(chartArea.getYAxis(0));
            }
        }
        setChanged(true, 2);
    }

    /** Makes a new data view at index, on the first axes. */
    public ChartDataView addDataView(int index) {
        ChartDataView view = new ChartDataView();
        if (chartArea != null) {
            view.setXAxis(chartArea.getXAxis(0));
            view.setYAxis(chartArea.getYAxis(0));
        }
        dataViews.add(Math.min(index, dataViews.size()), view);
        view.setParent(this);
        setChanged(true, 2);
        return view;
    }

    public int getNumData() {
        return dataViews.size();
    }

    public JCChartLabelManager getChartLabelManager() {
        return labelManager;
    }

    public EventTrigger addTrigger() {
        EventTrigger t = new EventTrigger();
        triggers.add(t);
        return t;
    }

    public void setTrigger(int index, EventTrigger trigger) {
        while (triggers.size() <= index) {
            triggers.add(null);
        }
        triggers.set(index, trigger);
    }

    /**
     * JClass uses the reset and cancel keys during mouse interaction; in this stub both keys are
     * only stored and nothing reads them.
     */
    public void setResetKey(int key) {
        resetKey = key;
    }

    public void setCancelKey(int key) {
        cancelKey = key;
    }

    public boolean getAllowUserChanges() {
        return allowUserChanges;
    }

    public void setAllowUserChanges(boolean b) {
        allowUserChanges = b;
    }

    public Rectangle getLayoutHints(JComponent comp) {
        Rectangle r = (Rectangle) layoutHints.get(comp);
        if (r == null) {
            return new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        return new Rectangle(r);
    }

    public void setLayoutHints(JComponent comp, Rectangle r) {
        layoutHints.put(comp, new Rectangle(r));
        setChanged(true, 2);
    }

    public int getDrawingAreaWidth() {
        Insets in = getInsets();
        return Math.max(0, getWidth() - in.left - in.right);
    }

    public int getDrawingAreaHeight() {
        Insets in = getInsets();
        return Math.max(0, getHeight() - in.top - in.bottom);
    }

    // Changeable

    public boolean getChanged() {
        return changed;
    }

    public boolean getChanged(int flag) {
        return (changedFlag & flag) == flag;
    }

    public void setChanged(boolean changed, int flag) {
        this.changed = changed;
        if (changed) {
            changedFlag |= flag;
            if (!batched) {
                revalidate();
                repaint();
            }
        } else {
            changedFlag = flag;
        }
    }

    public void setChanged(boolean changed, int flag, boolean propagate) {
        setChanged(changed, flag);
    }

    public boolean isBatched() {
        return batched;
    }

    /** While batched, changes are not shown; turning it off shows them all. */
    public void setBatched(boolean batched) {
        this.batched = batched;
        if (!batched && changed) {
            revalidate();
            repaint();
        }
    }

    // ServerRenderable

    public void setGraphics(Graphics g) {
        serverGraphics = g;
        if (legend != null) {
            legend.setGraphics(g);
        }
    }

    public Graphics getGraphics() {
        return serverGraphics != null ? serverGraphics.create() : super.getGraphics();
    }

    /** Lays the chart out at its present size and paints it, with its parts, into g. */
    public void serverPaint(Graphics g) {
        setGraphics(g);
        try {
            if (legend != null) {
                legend.setChanged(true, 2, false);
                legend.recalc();
            }
            doLayout();
            for (int i = 0; i < getComponentCount(); i++) {
                getComponent(i).doLayout();
            }
            if (isOpaque() && getBackground() != null) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            printAll(g);
        } finally {
            setGraphics(null);
        }
    }

    // JCLegendPopulator: a title line for each named view, then one entry a visible series.

    public List getLegendItems(FontMetrics fm) {
        List lines = new ArrayList();
        for (int v = 0; v < dataViews.size(); v++) {
            ChartDataView dv = (ChartDataView) dataViews.get(v);
            if (dv == null || !dv.isVisible()) {
                continue;
            }
            List line = new ArrayList();
            if (dv.getName() != null && dataViews.size() > 1) {
                line.add(new JCLegendItem(dv.getName(), dv, JCLegend.NONE));
            }
            for (int s = 0; s < dv.getNumSeries(); s++) {
                ChartDataViewSeries series = dv.getSeries(s);
                if (series.isVisible()) {
                    line.add(new JCLegendItem(series.getLabel(), series, JCLegend.CUSTOM_SYMBOL));
                }
            }
            lines.add(line);
        }
        return lines;
    }

    public boolean isTitleItem(JCLegendItem item) {
        return item != null && item.itemInfo instanceof ChartDataView;
    }

    // JCLegendRenderer: series symbols in their style.

    public Color getOutlineColor(JCLegendItem item) {
        return null;
    }

    public void setFillGraphics(Graphics g, JCLegendItem item) {
        if (item.itemInfo instanceof ChartDataViewSeries) {
            Color c = ((ChartDataViewSeries) item.itemInfo).getStyle().getFillColor();
            if (c != null) {
                g.setColor(c);
            }
        }
    }

    public void drawLegendItemSymbol(Graphics g, Font font, JCLegendItem item) {
        if (!(item.itemInfo instanceof ChartDataViewSeries)) {
            return;
        }
        ChartDataViewSeries s = (ChartDataViewSeries) item.itemInfo;
        int x = item.pos.x + item.symbolPos.x;
        int y = item.pos.y + item.symbolPos.y;
        int w = item.symbolDim.width;
        int h = item.symbolDim.height;
        if (s.getParent().isBarLike()) {
            s.getStyle().getFillStyle().fillOutlineRect(g, x, y, w - 1, h - 1, getForeground());
        } else {
            s.getStyle().getLineStyle().drawLine(g, x, y + h / 2, x + w - 1, y + h / 2);
            s.getStyle().drawSymbol(g, x + w / 2, y + h / 2);
        }
    }

    public void drawLegendItem(Graphics g, Font font, JCLegendItem item) {
        drawLegendItemSymbol(g, font, item);
        if (item.contents instanceof String) {
            g.setColor(getForeground());
            g.setFont(font);
            g.drawString((String) item.contents, item.pos.x + item.textPos.x,
                         item.pos.y + item.textPos.y + g.getFontMetrics().getAscent());
        }
    }
}
