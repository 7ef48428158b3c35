/*
 * Fakes transparency by painting the part of a full-screen Robot capture that lies under this
 * component. When showBackground is set, the capture is drawn at 30% opacity over a gradient from
 * black to the application colour. The constructor takes one capture straight away and starts a
 * thread that takes another. It also registers itself as component and focus listener on the
 * window, but those handlers are empty. paintComponent draws whichever image is current, and
 * refresh only repaints and records the time.
 */
package net.dranonia.realapp.gui.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Date;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * Component painting a screen capture behind a window to fake transparency.
 */
public class TransparentBackground extends JComponent
    implements ComponentListener, WindowFocusListener, Runnable {
    private Logger logger;

    private Window window;

    /**
     * Latest full-screen capture, replaced by each updateBackground call that succeeds.
     */
    protected Image background;

    /**
     * Milliseconds since the epoch at the last refresh that repainted, 0 until then.
     */
    private long lastupdate;

    public boolean refreshRequested;

    private boolean showBackground;

    /**
     * Passing false skips the gradient, so the capture is drawn at full opacity.
     */
    public TransparentBackground(Window frame, boolean showBackground) {
        this(frame);
        this.showBackground = showBackground;
    }

    public TransparentBackground(Window frame) {
        logger = Logger.getLogger(TransparentBackground.class);
        lastupdate = 0;
        refreshRequested = true;
        showBackground = true;

        window = frame;
        updateBackground();
        frame.addComponentListener(this);
        frame.addWindowFocusListener(this);
        // run takes a second capture on this new thread and overwrites the field when it finishes.
        new Thread(this).start();
    }

    public void run() {
        updateBackground();
    }

    public void updateBackground() {
        try {
            Robot rbt = new Robot();
            Toolkit tk = Toolkit.getDefaultToolkit();
            Dimension dim = tk.getScreenSize();
            background =
                rbt.createScreenCapture(new Rectangle(0, 0, (int) dim.getWidth(),
                    (int) dim.getHeight()));
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Saved so the 30% alpha set below is undone before the Graphics is handed back.
        Composite composite = g2.getComposite();

        if (showBackground) {
            Rectangle rectangle = new Rectangle(0, 0, getWidth(), getHeight());

            g2.setPaint(new GradientPaint(0, getHeight(), Color.BLACK, getWidth(), 0,
                GuiConstants.APP_MAIN_COLOR, false));

            g2.fill(rectangle);

            // the screen capture is drawn semi-transparent over the gradient
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.30f));
        }

        // shift the capture so the part behind this component is drawn
        Point pos = getLocationOnScreen();
        // If the component sits at screen point (400,300), the capture is drawn at (-400,-300), so
        // that screen pixel lands on the component's origin.
        Point offset = new Point(-pos.x, -pos.y);
        g.drawImage(background, offset.x, offset.y, null);

        g2.setComposite(composite);
    }

    public void componentShown(ComponentEvent evt) {
    }

    public void componentResized(ComponentEvent evt) {
    }

    public void componentMoved(ComponentEvent evt) {
    }

    public void componentHidden(ComponentEvent evt) {
    }

    public void windowGainedFocus(WindowEvent evt) {
    }

    public void windowLostFocus(WindowEvent evt) {
    }

    /**
     * Repaints only when both the component and its window are visible. It takes no new capture,
     * so the old image is drawn again.
     */
    public void refresh() {
        if (isVisible() && window.isVisible()) {
            repaint();
            refreshRequested = true;
            lastupdate = new Date().getTime();
        }
    }
}
