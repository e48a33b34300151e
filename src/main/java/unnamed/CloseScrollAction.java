/*
 * Closes the scrolling panel: lets go of its images and layout and goes back to the screen before.
 */
package unnamed;

final class CloseScrollAction implements Action {

	private final ScrollTextPanel panel;

	CloseScrollAction(ScrollTextPanel panel) {
		this.panel = panel;
	}

	public final void execute() {
		ScrollTextPanel.getImageMap(panel).clear();
		ScrollTextPanel.clearLayout(panel, null);
		panel.close();
	}
}
