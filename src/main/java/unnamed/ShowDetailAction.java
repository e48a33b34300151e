/*
 * Asks the server to show the pet given at construction, identified by its id.
 */
package unnamed;

final class ShowDetailAction implements Action {

    private final Pet target;

    ShowDetailAction(HouseEditScreen screen, Pet target) {
        this.target = target;
    }

    public final void execute() {
        GameServer.getInstance().showPet(this.target.id);
    }
}
