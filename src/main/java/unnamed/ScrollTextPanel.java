/*
 * Builds and shows a single shared scrolling panel whose content string mixes wrapped text
 * paragraphs, hex-coded icon rows and positioned images. setContent parses the string once into
 * TextLine and ImageLine lists with absolute y positions and works out maxScroll. updateScroll,
 * run each frame, turns drags, taps and keys 2 and 8 into a scroll target and eases scrollPosition
 * toward it. paint shifts the graphics by that position and draws only entries inside the visible
 * band. The scroll fields are static, so every instance shares one scroll state, and reset
 * rebuilds the geometry and reparses the last content.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollTextPanel extends BasePanel {

    public static ScrollTextPanel instance;
    private int marginLeft;
    private int marginTop;
    /**
     * Width is the screen width minus both side margins, and height also drops 5 pixels and the
     * soft-key bar; for example, a 240x320 screen with a 20-pixel soft-key bar gives 220 by 275.
     */
    private int contentWidth;
    private int contentHeight;

    /**
     * Both lists are emptied and refilled by setContent, with y values in content coordinates that
     * grow down the list; paint scans them in order.
     */
    public Vector lines = new Vector();
    public Vector images = new Vector();
    private Hashtable imageMap;

    private String title = "";
    private String text = "";
    private int scrollIndex;
    /**
     * Layout cursor for setContent: lineY is the y of the last row placed, and addWrappedLine
     * advances it before adding each row.
     */
    private int lineX;
    private int lineY;

    /**
     * scrollTarget is where the view heads, scrollPosition is the current pixel offset, and
     * scrollVelocity keeps only the sub-16 remainder of the easing accumulator between frames.
     */
    private static int scrollTarget;
    private static int scrollPosition;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int bounceOffset;
    private static int lineHeight = 14;
    private Layout layout;
    /**
     * Scroll position captured at the start of a drag; scrolled makes sure it is captured only
     * once per drag.
     */
    private int savedScrollPosition;
    private boolean scrolled;

    public static ScrollTextPanel getInstance() {
        if (instance == null) {
            return instance = new ScrollTextPanel();
        }
        return instance;
    }

    public ScrollTextPanel() {
        savedScrollPosition = 0;
        lineX = 5;
        lineY = 5;
        scrolled = false;
        this.marginLeft = 10;
        this.marginTop = 10;
        this.contentWidth = (main.GameApp.screenWidth - (this.marginLeft << 1));
        this.contentHeight = (main.GameApp.screenHeight - (this.marginTop << 1) - 5 - Metrics.softKeyHeight);
        // The right soft button closes this panel through CloseScrollAction.
        this.rightCommand = new Button("Close", new CloseScrollAction(this));
    }

    /**
     * Recomputes margins and content size from the current screen size, then reparses the stored
     * image map, title and text so that every line position matches the new width.
     */
    public final void reset() {
        this.marginLeft = 10;
        this.marginTop = 10;
        this.contentWidth = (main.GameApp.screenWidth - (this.marginLeft << 1));
        this.contentHeight = (main.GameApp.screenHeight - (this.marginTop << 1) - 5 - Metrics.softKeyHeight);
        this.setContent(this.imageMap, this.title, this.text);
    }

    /**
     * Wraps to 30 pixels less than the content width; each piece goes one lineHeight below the
     * previous, so with lineY at 0 the first row lands at y 14.
     */
    private void addWrappedLine(String line) {
        String[] wrapped = TextRenderer.renderer.wrapText(line, this.contentWidth - 30);

        for (int i = 0; i < wrapped.length; ++i) {
            line = wrapped[i];
            this.lines.addElement(new TextLine(this.lineX, this.lineY += lineHeight, line));
        }

    }

    /**
     * Sections split on µ alternate between text and image descriptors. Example "Aµ5,17,0µB": "A"
     * becomes a row at y 14, then image 5 is centred at y 14+14+5 = 33, and lineY becomes 33 plus
     * its height minus 10. The tail "B" is added after the loop. Content with no µ at all is added
     * as one paragraph without splitting on ¶.
     */
    public final void setContent(Hashtable imageMap, String title, String content) {
        this.imageMap = imageMap;
        this.title = title;
        this.text = content;
        this.lines.removeAllElements();
        this.images.removeAllElements();
        // Starts false because the text before the first µ is always a text section; it flips
        // after every segment.
        boolean imageSection = false;
        // The cursor restarts at x 20, which replaces the constructor's 5, and at y 0.
        this.lineX = 20;
        this.lineY = 0;

        int index;
        // "µ" separates text sections from image descriptors "id,anchor,stacked"
        while ((index = content.indexOf("µ")) != -1) {
            String segment = content.substring(0, index);
            content = content.substring(index + 1, content.length());
            if (imageSection) {
                int comma = segment.indexOf(",");
                String imageId = segment.substring(0, comma);
                String rest = segment.substring(comma + 1, segment.length());
                index = rest.indexOf(",");
                int anchor = Integer.parseInt(rest.substring(0, index));
                boolean stacked = Integer.parseInt(rest.substring(index + 1, rest.length())) != 0;
                // Images are keyed by the id's decimal string; an id with no entry leaves image
                // null and the getHeight calls below throw NullPointerException.
                Image image = (Image) this.imageMap.get(imageId);
                int x = this.lineX;
                // 17 and 24 equal the MIDP anchors HCENTER|TOP and RIGHT|TOP; the same anchor is
                // passed to drawImage, so x is the centre or the right edge.
                if (anchor == 17) {
                    x = main.GameApp.centerX;
                } else if (anchor == 24) {
                    x = this.marginLeft + this.contentWidth - 13;
                }

                ImageLine imageLine = new ImageLine(Integer.parseInt(imageId), x, this.lineY + lineHeight + 5, anchor, stacked);
                imageLine.height = image.getHeight();
                // A stacked image shares its bottom edge with the previous image, and a taller new
                // image pushes the previous one down. Example: previous height 20 at y 33, new
                // height 30, gives previous y 43 and new y 43+20-30 = 33. A stacked first image
                // fails on elementAt(-1).
                if (stacked) {
                    ImageLine previous = (ImageLine) this.images.elementAt(this.images.size() - 1);
                    int previousHeight = ((Image) this.imageMap.get("" + previous.imageId)).getHeight();
                    if (previousHeight < image.getHeight()) {
                        previous.y += image.getHeight() - previousHeight;
                    }

                    imageLine.y = previous.y + previousHeight - image.getHeight();
                }

                // The next text row is added 14 below this value, so it lands 4 pixels below the
                // image's bottom.
                this.lineY = imageLine.y + image.getHeight() - 10;
                this.images.addElement(imageLine);
                // The descriptor is cleared so the paragraph loop below does not also draw it as
                // text.
                segment = "";
            }

            imageSection = !imageSection;

            // "¶" separates paragraphs; a hex paragraph is drawn as an icon
            do {
                if ((index = segment.indexOf("¶")) != -1) {
                    String part = segment.substring(0, index);
                    segment = segment.substring(index + 1, segment.length());

                    try {
                        // A paragraph that parses fully as hex is stored with a leading ¶, which
                        // paint draws as an icon row, and lineY is pulled back 7 pixels so the
                        // following row sits half a line closer.
                        Integer.parseInt(part, 16);
                        this.addWrappedLine("¶" + part);
                        this.lineY -= lineHeight / 2;
                        // Inside a do-while, continue jumps to the always-true condition, so the
                        // loop carries on with the rest of the segment.
                        continue;
                    } catch (Exception e) {
                        this.addWrappedLine(part);
                    }
                    continue;
                }

                if (!segment.equals("")) {
                    this.addWrappedLine(segment);
                }

                // The loop returns to the outer loop when the rest still holds a µ or has no ¶.
                // Otherwise the whole rest becomes this segment and content is emptied, so the
                // trailing addWrappedLine then gets an empty string.
                if (content.indexOf("µ") != -1 || content.indexOf("¶") == -1) {
                    break;
                }
                segment = content;
                content = "";
            } while (true);

        }

        this.addWrappedLine(content);
        // Furthest scroll that still shows the last row plus 38 pixels of slack; for example,
        // lineY 400 and content height 275 give 163. Short content clamps it to 0.
        if ((maxScroll = this.lineY - this.contentHeight + 10 + (lineHeight << 1)) < 0) {
            maxScroll = 0;
        }

        // A new Layout is built on every parse, with the title and the content box size.
        this.layout = new Layout();
        this.layout.setup(this.title, this.contentWidth, this.contentHeight, 1);
    }

    /**
     * Per-frame scroll step: a drag sets the target directly, a short tap picks a row index, keys
     * 2 and 8 step the index, then the position eases toward the target and overscroll is pulled
     * back.
     */
    public final void updateScroll() {
        boolean moved = false;
        int offset;
        if (bounceOffset != 0) {
            // Halves bounceOffset toward zero each frame using an arithmetic shift: 8 becomes 4,
            // 2, 1, 0, while -8 becomes -4, -2, -1 and stays at -1, which the next check clears.
            bounceOffset += -bounceOffset >> 1;
        }

        if (bounceOffset == -1) {
            bounceOffset = 0;
        }

        if (main.GameApp.dragging) {
            if (!this.scrolled) {
                this.savedScrollPosition = scrollPosition;
                this.scrolled = true;
            }

            // The content follows the finger's travel since the drag began and may overshoot
            // either end by up to 30 pixels.
            scrollTarget = this.savedScrollPosition - (main.GameApp.touchY - main.GameApp.touchStartY);
            if (scrollTarget < -30) {
                scrollTarget = -30;
            }

            if (scrollTarget > maxScroll + 30) {
                scrollTarget = maxScroll + 30;
            }
        }

        if (main.GameApp.released) {
            this.scrolled = false;
            // A release that moved less than 10 pixels counts as a tap; the tapped content y,
            // measured from marginTop + 5, is divided by the line height to give the new index,
            // which only changes while the view is not at the bottom, and the view moves to it.
            if (Math.abs(offset = main.GameApp.touchY - main.GameApp.touchStartY) < 10) {
                moved = true;
                offset = this.marginTop + 5;
                offset = (scrollTarget + main.GameApp.touchStartY - offset) / lineHeight;
                if (scrollPosition < maxScroll) {
                    this.scrollIndex = offset;
                }

                if (this.scrollIndex < 0) {
                    this.scrollIndex = 0;
                }
            }
        }

        if (main.GameApp.keys[2]) {
            --this.scrollIndex;
            // Key 2 never takes the index below contentHeight / 28, for example 9 for a height of
            // 275.
            if (this.scrollIndex < this.contentHeight / (lineHeight << 1)) {
                this.scrollIndex = this.contentHeight / (lineHeight << 1);
            }

            moved = true;
        } else if (main.GameApp.keys[8]) {
            moved = true;
            if (scrollPosition < maxScroll) {
                ++this.scrollIndex;
            }
        }

        if (moved) {
            // Puts the indexed row at mid-view: index 20 with height 275 gives 280 - 137 = 143,
            // then the result is clamped to the range 0 to maxScroll.
            if ((scrollTarget = (this.scrollIndex * lineHeight) - (this.contentHeight / 2)) < 0) {
                scrollTarget = 0;
            }

            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }

        if (scrollPosition != scrollTarget) {
            // Each frame moves about a quarter of the gap. Four times the gap is added to the
            // accumulator, one sixteenth of it moves the position, and the mask keeps the low 4
            // bits as the remainder. Example: a gap of 100 gives 400, so the position moves 25 and
            // the remainder is 0.
            scrollDelta = (scrollTarget - scrollPosition) << 2;
            scrollVelocity += scrollDelta;
            scrollPosition += (scrollVelocity >> 4);
            scrollVelocity &= 15;
        }

        // Once an overscrolled view gets within 15 pixels of a target above the top, or within 10
        // below the bottom, the target snaps to the edge, so a released drag springs back.
        if (Math.abs(scrollTarget - scrollPosition) < 15 && scrollPosition < 0) {
            scrollTarget = 0;
        }

        if (Math.abs(scrollTarget - scrollPosition) < 10 && scrollPosition > maxScroll) {
            scrollTarget = maxScroll;
        }

        super.updateScroll();
    }

    public final void paint(Graphics graphics) {
        // The bounce offset shifts the whole panel, frame included, before anything is drawn.
        graphics.translate(0, bounceOffset);
        this.layout.paint(graphics);
        // The clip is set after the layout is painted, so only the content rows are cut to the
        // inner box.
        graphics.setClip(this.marginLeft + 4, this.marginTop + 32, this.contentWidth - 8, this.contentHeight - 26);
        graphics.translate(0, this.marginTop + 18);
        // After these two translations, content y 0 sits at marginTop + 18 on screen, raised by
        // the scroll position.
        graphics.translate(0, -scrollPosition);

        int i;
        TextLine line;
        int iconId;
        for (i = 0; i < this.lines.size(); ++i) {
            // Rows outside the visible band, in content coordinates, are skipped.
            if ((line = (TextLine) this.lines.elementAt(i)).y > this.marginLeft + scrollPosition - 10 && line.y < this.marginTop + scrollPosition + this.contentHeight) {
                // Only rows longer than 2 characters that start with ¶ are drawn as icons, so ¶
                // followed by a single hex digit is drawn as plain text.
                if (line.text.length() > 2 && line.text.substring(0, 1).equals("¶")) {
                    iconId = Integer.parseInt(line.text.substring(1, line.text.length()), 16);
                    Layout.drawIcon(line.x, line.y, main.GameApp.screenWidth - (line.x << 1), 1, iconId, graphics);
                } else {
                    TextRenderer.renderer.drawString(graphics, line.text, line.x, line.y, 0);
                }
            }
        }

        for (i = 0; i < this.images.size(); ++i) {
            ImageLine imageLine;
            if ((imageLine = (ImageLine) this.images.elementAt(i)).y + imageLine.height > this.marginLeft + scrollPosition && imageLine.y < this.marginTop + scrollPosition + this.contentHeight) {
                graphics.drawImage((Image) this.imageMap.get("" + imageLine.imageId), imageLine.x, imageLine.y, imageLine.anchor);
            }
        }

        // super.paint runs with the clip and translations set above still in effect.
        super.paint(graphics);
    }

    static Hashtable getImageMap(ScrollTextPanel panel) {
        return panel.imageMap;
    }

    /**
     * Only the panel's layout is cleared, and the layout argument is not read; paint dereferences
     * layout, so setContent or reset must run again before the next paint.
     */
    static void clearLayout(ScrollTextPanel panel, Layout layout) {
        panel.layout = null;
    }
}
