/*
 * Asks the server to select the pet at PetList's current selected index, then closes the dialog.
 */
package unnamed;

final class ShowFirstAction implements Action {

    ShowFirstAction(HouseEditScreen screen) {
    }

    public final void execute() {
        Pet pet = (Item) PetList.selection.elementAt(PetList.getInstance().selectedIndex);
        GameServer.getInstance().selectPet(pet.id);
        main.GameApp.closeDialog();
    }
}
