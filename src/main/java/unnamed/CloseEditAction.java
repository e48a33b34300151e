/*
 * Button action that ends item confirmation: it restores the select, repair-done and cancel
 * bindings and clears the item pointer.
 */
package unnamed;

final class CloseEditAction implements Action {

	private HouseEditScreen owner;

	CloseEditAction(HouseEditScreen parent) {
		owner = parent;
	}

	public final void execute() {
		// đóng danh sách các đồ có thể đặt
		owner.rightCommand = owner.cancelCommand;
		owner.leftCommand = owner.selectCommand;
		owner.middleCommand = owner.repairDoneCommand;
		// không có đồ nào được chọn
		HouseEditScreen.setItemIndex(owner, -1);
	}
}
