/*
 * Button action that forwards to the owning screen's openMainMenu method.
 */
package unnamed;

final class FinishAction implements Action {

    private HouseEditScreen owner;

    FinishAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openMainMenu();
    }
}
