/*
 * Runs the house screen: it loads a room from a tile array, marks which cells can hold furniture,
 * and lets the owner move a green cursor over tiles to re-tile walls and floors or to buy and
 * place items. Tiling and placement work on the shared Board arrays (tiles, cells, items). Owned
 * items live in placedItems, and unpaid ones live in pendingItems until onPayResult either commits
 * them or restores the tile snapshot taken by enterEditMode. Button actions in the same package
 * call back into the screen through the static accessors at the end. The tile sheet must be set by
 * onServerReply, loadTileMap or saveTileMap before loadArea builds the tile set.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameApp;
import main.GameMidlet;

public final class HouseEditScreen extends Metrics implements HouseListener {

	public static HouseEditScreen instance;

	/**
	 * Creates one shared screen on the first call and returns that same object afterwards; the
	 * constructor reads the map resource, so the first call does that I/O.
	 */
	public static HouseEditScreen getInstance() {
		if (instance == null) {
			instance = new HouseEditScreen();
		}
		return instance;
	}

	/**
	 * Cursor position in tile units, with 24 px per tile; update moves it and paintOverlay draws
	 * its frame at tileX*24, tileY*24.
	 */
	private int tileX;
	private int tileY;
	/**
	 * In tiling mode this holds a tile number picked from showTileList; in buy mode it holds a
	 * position in ItemList.items picked from showItemShop. -1 means nothing is picked, which hides
	 * the preview in paintOverlay.
	 */
	private int selectedIndex = -1;

	Button selectCommand;
	Button okCommand;
	Button doneCommand;
	Button repairDoneCommand;
	Button cancelCommand;
	Button menuCommand;
	Button nextCommand;

	/**
	 * Position in mapData that splits the tile groups: applySelection and cannotPlace treat a tile
	 * whose mapData index is below it as floor and one at or above it as wall. It starts at 16 and
	 * enterEditMode recomputes it; it is static, so all instances share it.
	 */
	private static short wallLimit = 16;
	/**
	 * Raw bytes of the /map/object resource; each byte is a tile number, and indexOfTile searches
	 * them.
	 */
	private byte[] mapData;
	/** Đang chỉ ở chế độ mua đồ, ko phải lát gạch */
	private boolean buyMode = false;

	/** Đồ để tạm đợi xác nhận */
	private Vector pendingItems = new Vector();

	/** Đồ đã đặt xong */
	private Vector placedItems;
	private byte areaIndex = -1;
	private String[] hintTexts = { "Gạch lát tường", "Gạch lát nền" };

	/** Chỉ số chú thích trong hintTexts đang hiển thị */
	private int hintIndex = -1;
	/** Item đang được chọn */
	private int itemIndex = -1;
	/**
	 * Player id of the house owner; openMainMenu offers the editing entries only when it equals
	 * the local player's id.
	 */
	private int ownerId;
	private boolean editing = false;
	/**
	 * Null until setPrices runs; enterEditMode requests the list while it is null, and
	 * showTileList reads one entry per offered tile.
	 */
	private TextLine[] prices;
	private Placement pendingSlot;
	/**
	 * Pixel point at the door, computed by loadArea; the avatar returns here after a payment
	 * result and in resetAvatarToSpawn.
	 */
	private Placement spawnPoint;
	/**
	 * Tile sheet whose image builds Board.tileSet in loadArea; onServerReply compares its id with
	 * the server's tile map id.
	 */
	private TileSheet tileMap;
	/**
	 * Copy of Board.tiles taken when editing starts, so a cancelled purchase (status 2 in
	 * onPayResult) can put the old tiles back; it is null outside an edit.
	 */
	private short[] savedTiles;
	private int animFrame = 0; // khung hình (cho con trỏ nhảy lên xuống trên
								// vật phẩm)

	public HouseEditScreen() {

		// Reads the whole resource in one read sized by available(). mapData must be filled before
		// any tile lookup, because indexOfTile and the wallLimit scan both loop over it.
		final InputStream in = "".getClass().getResourceAsStream("/map/object");
		try {
			mapData = new byte[in.available()];
			in.read(mapData);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}

		selectCommand = new Button("select",
				new TileMenuAction(HouseEditScreen.this));

		okCommand = new Button("OK", new OpenNextAction(HouseEditScreen.this));

		// Khi đã đặt xong đồ
		doneCommand = new Button("Xong", new ResetModeAction(
				HouseEditScreen.this));

		// khi đang ở phần sửa nhà
		repairDoneCommand = new Button("Sửa xong", new EndAction(
				HouseEditScreen.this));

		menuCommand = new Button("Menu", new FinishAction(HouseEditScreen.this));
		cancelCommand = new Button("Bỏ", new DismissAction(HouseEditScreen.this));
		nextCommand = new Button("next", new NextItemAction(HouseEditScreen.this));

		// Idle bindings: the right key opens the main menu and the left key uses the shared
		// default command; enterEditMode and openPendingItems replace them later.
		rightCommand = menuCommand;
		leftCommand = Cache.getInstance().defaultCommand;
	}

	/**
	 * Starts confirming items that wait for payment. With none pending it changes nothing;
	 * otherwise it points the item cursor at the first pending item, moves the avatar onto it and
	 * rebinds all three keys to step through and confirm them.
	 */
	protected final void openPendingItems() {

		// đã xong đồ đợi xác nhận (đặt, tháo, mua)
		if (pendingItems.size() == 0) {
			return;
		}
		// khi có đồ đợi xác nhận

		// con trỏ trỏ vào số 0
		itemIndex = 0;
		// đặt con trỏ tại vị trí của đồ
		moveToItem((BoardItem) pendingItems.elementAt(0));

		// middle key: chuyển tới đồ tiếp theo
		middleCommand = new Button("next", new NextSecondItemAction(HouseEditScreen.this));

		// sử dụng nút OK để xác nhận đặt/ tháo đồ
		leftCommand = new Button("OK", new RemoveSelectedAction(
				HouseEditScreen.this));

		// Cancel để đóng lại
		rightCommand = new Button("Close", new CloseEditAction(
				HouseEditScreen.this));
	}

	/**
	 * Shows the repair question and leaves edit mode straight away, so the tile frame and item
	 * pointer stop drawing and the keys return to the idle bindings, whatever the answer is later.
	 */
	protected final void finishRepair() {
		final Vector actions = new Vector();
		actions.addElement(new Button("Yes", new SubmitAction(HouseEditScreen.this)));
		actions.addElement(new Button("No", new ResetBoardAction(HouseEditScreen.this)));
		GameApp.showDialog("Bạn có chắc muốn sửa nhà không ?", actions);
		// ko hiển thị phần chỉ đồ và cho phép chọn nữa
		editing = false;
		leftCommand = Cache.getInstance().defaultCommand;
		middleCommand = null;
		rightCommand = menuCommand;
	}

	/**
	 * Builds the menu anew on each call. Kick, repair, change-house and arrange entries appear
	 * only for the owner, and the remove entry only when at least one item is placed; Exit always
	 * comes last, so a visitor sees a one-entry menu.
	 */
	protected final void openMainMenu() {
		final Vector actions = new Vector();
		// chủ nhà
		if (ownerId == GameMidlet.mainPet.playerId) {
			// kick bạn bè
			actions.addElement(new Button("Kick", new RefreshAction(
					HouseEditScreen.this)));
			// sửa chữa đặt đồ
			actions.addElement(new Button("Sửa nhà", new UpdateAction(
					HouseEditScreen.this)));
			// đồ đã đặt (có thể tháo đồ)
			if (placedItems.size() > 0) {
				actions.addElement(new Button("Bỏ vật phẩm", new InitMenuAction(
						HouseEditScreen.this)));
			}
			// đổi nhà
			actions.addElement(new Button("Đổi nhà", new ConfirmLeaveAction(
					HouseEditScreen.this)));
			actions.addElement(new Button("Sắp xếp đồ", new RedrawAction(
					HouseEditScreen.this)));
		}
		actions.addElement(new Button("Exit", new ResetSelectionAction(
				HouseEditScreen.this)));
		GameApp.menu.show(actions, 0);
	}

	/** Đưa avatar tới vị trí của đồ */
	private void moveToItem(BoardItem o) {
		// Snaps to the item's tile by integer division and centres the avatar in it: an item at
		// x=61, y=50 gives tile (2, 2) and avatar point (60, 60). The camera then follows.
		tileX = o.x / 24;
		tileY = o.y / 24;
		GameMidlet.mainPet.x = tileX * 24 + 12;
		GameMidlet.mainPet.y = tileY * 24 + 12;
		Camera.lookAt(GameMidlet.mainPet.x, GameMidlet.mainPet.y);
	}

	/** Đến lượt chọn đồ mình sở hữu */
	protected final void openPlacedItems() {
		if (placedItems.size() == 0) {
			return;
		}

		// Starts browsing the owner's items at index 0; with an empty list it returns before any
		// key is rebound. The middle key reuses the shared next button, while left and right get
		// new buttons on each call.
		itemIndex = 0;
		moveToItem((BoardItem) placedItems.elementAt(0));
		Board.occupy(GameMidlet.mainPet);

		leftCommand = new Button("select", new PlaceItemAction(HouseEditScreen.this));
		middleCommand = nextCommand;
		// Cancel
		rightCommand = new Button("Close", new CancelAction(HouseEditScreen.this));

	}

	/**
	 * Lists only board pets that are Item objects owned by someone other than the local player,
	 * one button each; the menu may be empty.
	 */
	protected final void openVisitorMenu() {
		Vector actions = new Vector();
		for (int i = 0; i < Board.pets.size(); i++) {
			Pet pet = (Pet) Board.pets.elementAt(i);
			if (pet instanceof Item && pet.ownerId != GameMidlet.mainPet.playerId) {
				actions.addElement(new Button(pet.name, new ShowDetailAction(HouseEditScreen.this,
						pet)));
			}
		}

		GameApp.menu.show(actions, 0);
	}

	/**
	 * Only unloads the shared sprite assets and resets nothing else.
	 */
	public static void unloadSprites() {
		Cache.getInstance().assets.sprites.unload();
	}

	/** Vào chế độ đặt đồ */
	protected final void enterEditMode() {

		// dừng nhạc
		Sound.stop();

		/** Lưu bản đồ */
		savedTiles = new short[Board.tiles.length];
		// Copies element by element rather than keeping a reference, so later tiling writes to
		// Board.tiles leave the snapshot intact for a cancel.
		for (int i = 0; i < Board.tiles.length; i++) {
			savedTiles[i] = Board.tiles[i];
		}

		// wallLimit là vị trí đứng ngay sau dấu -1 trong mapData
		int state = 0;// wall bị ngăn cách bới dấu -1
		// Each -1 byte arms the scan, and the next non -1 byte records its index, so wallLimit
		// ends at the first entry after the last run of -1 bytes: bytes {5, 7, -1, 3, 4} give 3.
		// If no -1 is followed by another byte, the previous value stays.
		for (int i = 0; i < mapData.length; i++) {
			if (mapData[i] == -1)
				state = 1;

			else // số theo sau -1
			{
				if (state == 1) {
					state = 2;
					wallLimit = (byte) i;
				}
			}
		}

		// reset like in constructor
		selectedIndex = -1;
		hintIndex = -1;

		// The cursor starts on the tile under the avatar and all three keys switch to the edit
		// bindings. pendingItems is a new empty list here, so nothing carried over from an earlier
		// edit stays in it.
		tileX = GameMidlet.mainPet.x / 24;
		tileY = GameMidlet.mainPet.y / 24;
		editing = true;
		leftCommand = selectCommand;
		middleCommand = repairDoneCommand;
		rightCommand = cancelCommand;
		pendingItems = new Vector();
		Board.occupy(GameMidlet.mainPet);
		// Prices are requested only while none are stored, so later edits reuse them; a loading
		// indicator is shown while the request is outstanding.
		if (prices == null) {
			GameServer.getInstance().requestHouse();
			// hiển thị thông báo đang chờ
			GameApp.showLoading();
		}

	}

	/**
	 * Offers two entries, tiling and buying items, each bound to an action that gets this screen.
	 */
	protected final void showTileMenu() {

		final Vector actions = new Vector();
		actions.addElement(new Button("Lát gạch", new ToggleAction(HouseEditScreen.this)));
		actions.addElement(new Button("Mua đồ", new ClearAction(HouseEditScreen.this)));
		GameApp.menu.show(actions, 2);

	}

	/** Tìm dò vị trí của tile trong bản đồ mẫu */
	private int indexOfTile(int n) {
		// Linear search that returns the first mapData position holding n, or -1. mapData holds
		// bytes, so a value outside -128..127 never matches and gives -1.
		for (int i = 0; i < mapData.length; i++) {
			if (n == mapData[i]) {
				return i;
			}
		}
		return -1;
	}

	/** Kiểm tra xem có đặt vật phẩm được không */
	private boolean cannotPlace(ItemType type) {
		// nếu không phải đồ loại đặt sát tường
		if (type.kind != 2) {
			// xem ở đó có đặt được không
			if (Board.cells[tileY * Board.width + tileX] != 39) {
				// Returns true when placement is refused, after showing the reason, and false when
				// it is allowed. Items other than kind 2 need cell value 39 at the cursor tile and
				// at every offset in type.placements; loadArea gives that value to floor tiles and
				// clearItemTiles restores it.
				GameApp.showMessage("Bạn không được đặt vật phẩm ở đây.");
				return true;
			}

			// Xem xung quanh mấy ô đó
			for (int i = 0; i < type.placements.size(); i++) {
				Placement o = (Placement) type.placements.elementAt(i);
				// Offsets are added to the cursor tile: offset (1, 0) at tile (4, 3) checks cell
				// 3*width+5; a column past the board's right edge is refused.
				if (tileX + o.x >= Board.width || Board.cells[(tileY + o.y) * Board.width + (tileX + o.x)] != 39) {
					GameApp.showMessage("Bạn không được đặt vật phẩm ở đây.");
					return true;
				}
			}
		}

		// A duplicate is the same item type already anchored on this tile, whether placed or
		// waiting for payment; items of different types may still share a tile.
		String errorMessage = "";
		// search list of already placed items
		for (int i = 0; i < placedItems.size(); i++) {
			BoardItem o = (BoardItem) placedItems.elementAt(i);
			if (o.typeId == type.id && tileX == o.x / 24 && tileY == o.y / 24) {
				errorMessage = "Đã có vật phẩm";
				break;
			}
		}

		if (pendingItems != null) {
			// search list of recently placed items
			for (int i = 0; i < pendingItems.size(); i++) {
				BoardItem o = (BoardItem) pendingItems.elementAt(i);
				if (o.typeId == type.id && tileX == o.x / 24 && tileY == o.y / 24) {
					errorMessage = "Đã có vật phẩm";
					break;
				}
			}
		}

		if (!errorMessage.equals("")) {
			GameApp.showMessage(errorMessage);
			return true;
		}

		// đồ đặt sát tường: ô phía trên phải là tường
		if (type.kind == 2) {
			// Kind 2 items must stand against a wall. The tile above must be a wall tile (index at
			// least wallLimit), and the cursor tile's index must not exceed wallLimit. A tile
			// above that is missing from mapData, or off the board, gives -1 and is refused.
			int originAbove = (tileY - 1) * Board.width + tileX;

			int kindTileAbove = tileY > 0 ? indexOfTile(Board.tiles[originAbove]) : -1;
			if (kindTileAbove < wallLimit
					|| indexOfTile(Board.tiles[tileY * Board.width + tileX]) > wallLimit) {
				GameApp.showMessage("Vật phẩm này phải đặt sát tường.");
				return true;
			}
		}

		return false;
	}

	/**
	 * Acts on the cursor tile; tile values 0 and 10 refuse both tiling and buying. In buy mode it
	 * runs cannotPlace and then asks to confirm the price, passing the item type to both confirm
	 * actions. In tiling mode it writes the chosen tile number straight into Board.tiles, so the
	 * change shows at once; onPayResult with status 2 restores savedTiles.
	 */
	protected final void applySelection() {

		int position = tileY * Board.width + tileX;
		short currentStatus = Board.tiles[position];

		// Tile khác
		int selectedTilePosition = this.indexOfTile(selectedIndex);

		// Xem ô đó có lát gạch không
		if (currentStatus == 0 || currentStatus == 10) {
			GameApp.showMessage("Bạn không được lát gạch ở đây hoặc đặt vật phẩm ở đây.");
			return;
		}

		// Lát gạch hoặc chọn đồ để mua
		if (buyMode) { // chọn đồ
			ItemType type = (ItemType) ItemList.items.elementAt(selectedIndex);
			if (cannotPlace(type)) {
				return;
			}

			GameApp.confirm(type.cost, type.currency, new AddItemAction(HouseEditScreen.this, type),
					new AddSecondItemAction(HouseEditScreen.this, type));
		} else {
			// lát gạch: gạch tường chỉ lát lên tường, gạch nền chỉ lát lên nền
			int currentTilePosition = this.indexOfTile(Board.tiles[position]);

			// Refuses wall tiles on floor and floor tiles on wall, because both positions must
			// fall on the same side of wallLimit. With wallLimit 3, laying the tile at position 1
			// onto a tile at position 4 is refused.
			if ((selectedTilePosition < wallLimit && currentTilePosition >= wallLimit)
					|| (selectedTilePosition >= wallLimit && currentTilePosition < wallLimit)) {
				GameApp.showMessage("Không được lát ở đây.");
				return;
			}

			Board.tiles[tileY * Board.width + tileX] = (short) selectedIndex;
		}
	}

	/**
	 * Outside edit mode it only pauses the player's avatar each frame. In edit mode one direction
	 * key per frame moves the cursor (keys 2/4/6/8 for up/left/right/down), and the avatar is then
	 * put at the centre of the cursor tile.
	 */
	public final void update() {

		super.update();

		if (!editing) { // chưa vào chế độ edit -> pause
			GameMidlet.mainPet.pause();
			return;
		}

		if (GameApp.isKeyPressed(2)) {
			// xét ô lên trên
			if (!isFree(tileX, tileY - 1)) {
				tileY--;
			}
			if (tileY < 0) {
				tileY = 0;
			}
		} else if (GameApp.isKeyPressed(4)) {
			// xét ô sang trái
			if (!isFree(tileX - 1, tileY)) {
				tileX--;
			}
			if (tileX < 0) {
				tileX = 0;
			}
			// The facing changes even when the move is blocked.
			GameMidlet.mainPet.direction = Pet.DIR_LEFT;
		} else if (GameApp.isKeyPressed(6)) {
			// xét ô sang phải
			if (!isFree(tileX + 1, tileY)) {
				tileX++;
			}
			if (tileX >= Board.width) {
				tileX = Board.width - 1;
			}
			GameMidlet.mainPet.direction = 0;
		} else if (GameApp.isKeyPressed(8)) {
			// xét ô bên dưới
			if (!isFree(tileX, tileY + 1)) {
				tileY++;
			}
			if (tileY >= Board.height) {
				tileY = Board.height - 1;
			}
		}

		// đưa avatar tới ô được chọn
		GameMidlet.mainPet.x = tileX * 24 + 12;
		GameMidlet.mainPet.y = tileY * 24 + 12;

	}

	/** Kiểm tra xem tile này có trống trong phần đặt nhà không */
	private static boolean isFree(int tx, int ty) {
		// Only value 0 counts as free. loadArea sets door tiles to 0, so the cursor cannot enter
		// them; a tile off the board counts as free too.
		if (tx >= 0 && ty >= 0 && tx < Board.width && ty < Board.height && Board.tiles[ty * Board.width + tx] != 0) {
			return false;
		}
		return true;
	}

	public final void showHud() {
		GameApp.hud.update();
	}

	public final void paint(Graphics g) {
		paintOverlay(g);
		super.paint(g);
	}

	/**
	 * Draws in layers. First the HUD, then, in edit mode, a green frame on the cursor tile with a
	 * preview of the chosen tile or item. Then come the HUD top bar, the bobbing pointer over the
	 * current item and the hint text 20 px above the cursor.
	 */
	public final void paintOverlay(Graphics g) {

		// Hiển thị phần hud
		GameApp.hud.paint(g);

		// Hiển thị ô hiện hành (ô để chọn lát sàn, lát tường)
		if (editing) {
			int blockSize = 24;
			// đường viền ô đang chọn
			g.setColor(0x2FF807);

			g.drawRect(tileX * blockSize, tileY * blockSize, blockSize, blockSize);

			// gạch đã chọn mua
			if (selectedIndex != -1) {
				// hintIndex picks an entry from hintTexts; -1 shows nothing.
				if (hintIndex != -1) {
					TextRenderer.font.drawString(g, hintTexts[hintIndex],
							tileX * blockSize + (blockSize >> 1), tileY * blockSize - 20,
							2);
				}
				if (buyMode) {
					ItemType type = (ItemType) ItemList.items.elementAt(selectedIndex);
					Widget widget = ItemList.widgets[type.widgetIndex];
					widget.paint(g, tileX * blockSize + type.offsetX, tileY * blockSize
							+ type.offsetY, 0);
				} else {
					Board.tileSet.drawFrame(selectedIndex, tileX * blockSize, tileY * blockSize, 0,
							0, g);
				}
			}
		}

		GameApp.hud.paintTop(g);

		// Hiển thị con trỏ trên đồ khi đang ở chế độ chọn đồ, xác nhận
		if (itemIndex != -1
				&& ((placedItems.size() > 0 && editing == false) || (pendingItems.size() > 0 && editing == true))) {

			// animFrame cycles through 0..5, and animFrame>>1 lifts the pointer by 0, 0, 1, 1, 2,
			// 2 px, one step per paint.
			if (animFrame >= 6)
				animFrame = 0;

			// đồ được chọn
			BoardItem o = null;
			if (editing == false) // ở trong chế độ coi click select đồ
				o = (BoardItem) placedItems.elementAt(itemIndex);
			else
				// ở chế độ xác nhận đồ
				o = (BoardItem) pendingItems.elementAt(itemIndex);

			ItemType type = (ItemType) ItemList.items.elementAt(o.typeId);
			Widget widget = ItemList.widgets[type.widgetIndex];

			// hiển thị trỏ
			g.drawImage(Cache.cursor, o.x + widget.width / 2 + type.offsetX, o.y
					- (animFrame >> 1) + type.offsetY, (Graphics.HCENTER | Graphics.VCENTER));
			animFrame++;
		}

		// chú thích ở hintIndex
		if (selectedIndex != -1 && hintIndex != -1) {
			TextRenderer.font.drawString(g, hintTexts[hintIndex], tileX * 24 + 12, tileY * 24 - 20,
					2);
		}
	}

	/**
	 * items, ids and prices are parallel arrays indexed alike. Each button shows a name and price,
	 * such as Bed(300), and passes the whole ids array plus its own index to its action.
	 */
	public final void showChoices(String[] items, byte[] ids, int[] prices) {
		Vector actions = new Vector();
		for (int i = 0; i < items.length; i++) {
			actions.addElement(new Button(items[i] + "(" + prices[i] + ")",
					new EatItemAction(HouseEditScreen.this, ids, i)));
		}
		GameApp.menu.show(actions, 2);
	}

	/**
	 * Loads an area for the local player with empty item and visitor lists; if an area was already
	 * loaded, the screen is cleared first.
	 */
	public final void startEdit(byte area, short[] tiles, byte width) {
		if (areaIndex != -1) {
			Screen.clear();
		}
		areaIndex = area;
		this.loadArea(areaIndex, GameMidlet.mainPet.playerId, tiles, width, new Vector(), new Vector());
	}

	/**
	 * Installs the area in the shared Board. Then it marks every cell, finds the door, puts the
	 * avatar at the spawn point, builds the tile set from tileMap, places other players' visitors
	 * and marks the cells of all placed items.
	 */
	public final void loadArea(byte area, int owner, short[] tiles, byte width, Vector items,
			Vector visitors) {

		areaIndex = area;
		ownerId = owner;

		placedItems = items;

		Board.width = width;
		// Height is tiles.length / width, so tiles must hold whole rows: 96 tiles with width 12
		// give 8 rows.
		Board.height = (short) (tiles.length / width);
		Board.tiles = tiles;
		GameApp.hud.setArea(68 + areaIndex);

		// reset vị trí con trỏ
		Board.hoverIndex = -1;

		int doorX = -1; // tạm thời để âm
		int doorWidth = 0; // số ô cửa ở hàng cuối

		// occupied or not
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < Board.height; j++) {

				int kindOfTile = this.indexOfTile(Board.tiles[j * width + i]);

				// Tiles found in mapData below wallLimit become cell 39, the value cannotPlace
				// accepts; wall tiles and tiles missing from mapData become 48.
				if (kindOfTile != -1 && kindOfTile < wallLimit)
				{
					Board.cells[j * width + i] = 39;
				}
				else {
					Board.cells[j * width + i] = 48;
				}

			}

			// ô ở hàng cuối có gạch là cửa
			if (Board.tiles[(Board.height - 1) * width + i] != 0)
			{
				// occupy and update
				Board.tiles[(Board.height - 1) * width + i] = 0;
				// Any non-zero tile on the bottom row is a door. Its tile is zeroed so the cursor
				// cannot enter it, its cell becomes 21, and the pixel x of the first door column
				// is kept.
				Board.cells[(Board.height - 1) * width + i] = 21;
				doorWidth++;
				if (doorX == -1) {
					doorX = i * 24;
				}
			}
		}

		// tính toán vị trí xuất hiện của avatar

		// The spawn point is centred across the run of door columns, 30 px above the bottom edge.
		// Doors in columns 3 and 4 on an 8-row board give doorX 72, doorWidth 2 and spawn (96,
		// 162).
		spawnPoint = new Placement(doorX + ((doorWidth * 24) >> 1),
				Board.height * 24 - 30);

		GameMidlet.mainPet.x = spawnPoint.x;
		GameMidlet.mainPet.y = spawnPoint.y;

		Avatar avatar = Board.findAvatar(GameMidlet.mainPet.playerId);
		if (avatar != null)
		{
			avatar.moveTo(GameMidlet.mainPet.x, GameMidlet.mainPet.y);
			avatar.refresh();
		}

		// tileMap must already be set when an area loads, since the tile set built next reads its
		// image.
		Camera.setMode(70 + areaIndex);
		// Lấy thông tin cho tileSet
		Board.tileSet = new TileSet(tileMap.image, 24, 24);

		for (int i = 0; i < visitors.size(); i++) {
			Item pet = (Item) visitors.elementAt(i);
			// lưu vị trí ban đầu
			pet.savedX = pet.x;
			pet.savedY = pet.y;
			if (pet.ownerId != GameMidlet.mainPet.playerId) {
				Board.place(pet);
			}

		}

		// The cache is reset before placed items are re-added; each item's cells are then marked
		// so cannotPlace sees them as taken.
		Cache.getInstance().reset();

		// dat tat ca cac do trong kho
		restoreItems(placedItems);
		updateAim();
		GameApp.refresh();

	}

	/**
	 * Reads the stored tile map record: a short id followed by the image bytes, the same layout
	 * saveTileMap writes. With no record it returns null; on a read error the partly filled
	 * tileMap stays in the field and is returned.
	 */
	private TileSheet loadTileMap() {

		System.out.println("load tile map");

		final byte[] data = Storage.read("avatarTileMap");
		if (data == null) {
			return null;
		}

		final ByteArrayInputStream input = new ByteArrayInputStream(data);

		final DataInputStream in = new DataInputStream(input);
		// khởi tạo TileMap mới
		tileMap = new TileSheet();
		try {
			tileMap.id = in.readShort();
			final byte[] imageData = new byte[in.available()];
			in.read(imageData);
			tileMap.image = Image.createImage(imageData, 0, imageData.length);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tileMap;
	}

	/**
	 * Builds the image from the downloaded bytes and stores the id plus the bytes under the record
	 * name loadTileMap reads, so a later session with the same id can use it without a download.
	 * It then cancels and clears the outstanding request in Cache.pendingRequest, or redraws when
	 * none is outstanding.
	 */
	public final void saveTileMap(byte[] b) {
		System.out.println("save tile map");
		tileMap.image = Image.createImage(b, 0, b.length);
		final ByteArrayOutputStream o = new ByteArrayOutputStream();
		final DataOutputStream output = new DataOutputStream(o);
		try {
			output.writeShort(tileMap.id);
			output.write(b);
			Storage.write("avatarTileMap", o.toByteArray());
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Cache.pendingRequest != -1) {
			GameServer.getInstance().cancelRequest(Cache.pendingRequest);
			Cache.pendingRequest = -1;
		} else {
			GameApp.refresh();
		}
	}

	/**
	 * Finishes a purchase or placement. Status 0 shows message as a question and leaves everything
	 * pending. Any other status shows the message and takes every pending item off the board.
	 * Status 2 then restores the savedTiles snapshot; other statuses move the items into
	 * placedItems and re-add them with their cells marked. Either way the snapshot and pending
	 * list are emptied and the avatar returns to the spawn point.
	 */
	public final void onPayResult(short status, String message) {

		GameApp.refresh();

		// cần xác nhận
		if (status == 0) {
			Vector actions = new Vector();
			actions.addElement(new Button("Yes", new SellAction(HouseEditScreen.this)));
			actions.addElement(new Button("No", new ClearListAction(HouseEditScreen.this)));
			// showing confirmation...
			GameApp.showDialog(message, actions);
			return;
		}

		GameApp.showMessage(message);

		for (int i = 0; i < pendingItems.size(); i++) {
			BoardItem item = (BoardItem) pendingItems.elementAt(i);
			Board.items.removeElement(item);
			// Cells are freed before the status decides whether the item stays, so a cancelled
			// item leaves its cells as free floor.
			clearItemTiles(item);
			if (status != 2) {
				placedItems.addElement(item);
			}
		}

		if (status != 2) {
			// complete purchase. Add all temp items to the placed list, and
			// make them available to load again
			restoreItems(pendingItems);
		} else {
			// cancel purchase/placement. Revert everything back to original
			Board.tiles = savedTiles;
		}

		savedTiles = null;

		pendingItems.removeAllElements();

		Screen.clear();
		// return to spawning point
		GameMidlet.mainPet.x = spawnPoint.x;
		GameMidlet.mainPet.y = spawnPoint.y;
		Camera.setMode(70 + areaIndex);

	}

	/**
	 * Stores the price list requested by enterEditMode and redraws.
	 */
	public final void setPrices(TextLine[] prices) {
		this.prices = prices;
		GameApp.refresh();
	}

	/**
	 * Sets every cell the item covers back to 39, the free-floor value. Each cell is the item's
	 * pixel position / 24 plus a placement offset.
	 */
	private static void clearItemTiles(BoardItem item) {
		// clear tiles
		ItemType type = ItemList.typeOf(item.typeId);
		for (int i = 0; i < type.placements.size(); i++) {
			Placement tile = (Placement) type.placements.elementAt(i);
			Board.cells[(item.y / 24 + tile.y) * Board.width + (item.x / 24 + tile.x)] = 39;

		}
	}

	/**
	 * Removes the item at itemIndex from the board and from the owned list, then frees its cells.
	 * If it was the last one in the list, the cursor wraps to index 0; itemIndex must be valid for
	 * placedItems.
	 */
	public final void removeSelectedItem() {
		BoardItem item = (BoardItem) placedItems.elementAt(this.itemIndex);
		Board.items.removeElement(item);
		placedItems.removeElement(item);
		clearItemTiles(item);
		if (itemIndex >= placedItems.size()) {
			itemIndex = 0;
		}

		Screen.clear();
		GameApp.refresh();
	}

	/**
	 * Adds each item to Board.items and marks its cells, then has Board refresh the whole list
	 * once.
	 */
	private void restoreItems(Vector items) {
		for (int i = 0; i < items.size(); i++) {
			BoardItem item = (BoardItem) items.elementAt(i);
			Board.items.addElement(item);
			markItemTiles(item);
		}
		Board.refreshItems(Board.items);
	}

	/**
	 * The cell value depends on the type's cellKind: 1 gives 38, 2 gives 67 and anything else 48.
	 * None of these is 39, so cannotPlace refuses ordinary items over these cells.
	 */
	public static void markItemTiles(BoardItem o) {

		ItemType type = ItemList.typeOf(o.typeId);

		int tile = 48;

		if (type.cellKind == 1) {
			tile = 38;
		} else if (type.cellKind == 2) {
			tile = 67;
		}

		for (int i = 0; i < type.placements.size(); i++) {
			Placement p = (Placement) type.placements.elementAt(i);
			Board.cells[(o.y / 24 + p.y) * Board.width + (o.x / 24 + p.x)] = (byte) tile;
		}

	}

	/**
	 * Command 0 enters area areaId and makes sure the tile sheet is ready. Any other command
	 * copies visitor areas and reopens the visitor list.
	 */
	public final void onServerReply(int command_id, int areaId, short tileMapID, Vector visitors) {
		if (command_id == 0) {
			GameMidlet.mainPet.area = (byte) areaId; // vào vùng areaId
			Cache.getInstance().resetArea();

			boolean loadedTileMap = true;

			// tileMap lưu ở thiết bị
			if (tileMap == null) {
				// Storage is read only while tileMap is null; once it is set, later entries reuse
				// it without comparing ids. A stored sheet with the requested id is used as is; a
				// stored sheet with another id takes the requested id, and if nothing was stored a
				// blank sheet gets it; then a download is requested.
				loadedTileMap = true;
				loadTileMap();

				// tìm thấy tileMap đang có ở máy (đúng id tileMap yêu cầu)
				if (tileMap != null && tileMapID == tileMap.id) {
				}
				// trường hợp ko tìm thấy tileMap, chưa được khởi tạo trước
				// đó
				else {
					loadedTileMap = false;

					if (tileMap == null) {
						tileMap = new TileSheet();
					}
					tileMap.id = tileMapID;
					GameServer.getInstance().requestLoad();
				}
			}

			if (loadedTileMap) // đã khởi tạo tile map
			{

				// When the sheet is ready, an outstanding request in Cache.pendingRequest is
				// cancelled; with none outstanding, state becomes 1 and the screen redraws. While
				// a download is due, state becomes 1 without a redraw.
				if (Cache.pendingRequest != -1) {
					GameServer.getInstance().cancelRequest(Cache.pendingRequest);
					Cache.pendingRequest = -1;
				} else {
					GameApp.state = 1;
					GameApp.refresh();
				}

			}
			// trường hợp phải tải tileMap
			else {
				GameApp.state = 1;
			}
		} else { // cập nhật vùng của các vật nuôi

			for (int i = 0; i < visitors.size(); i++) {
				Item pet = (Item) visitors.elementAt(i);
				// Each visitor's area is copied to the local pet with the same owner, so
				// findByOwner must find one for every visitor.
				Item ownPet = PetList.findByOwner(pet.ownerId);
				ownPet.area = pet.area;
			}

			GameApp.refresh();

			showVisitorList();

		}
	}

	/**
	 * The dispatcher sees the key before the base screen does.
	 */
	public final void onKey(int keyCode) {

		// menu command?
		Dispatcher.getInstance().dispatch(keyCode, this);
		// key event
		super.onKey(keyCode);

	}

	/**
	 * Blank or whitespace-only text is not sent.
	 */
	public final void onChat(String text) {
		if (text.trim().equals("")) {
			return;
		}
		ChatManager.getInstance().send(text);
	}

	/**
	 * If the player's pet list has not loaded, it shows a loading indicator, sets PetList.mode to
	 * 2 and stops. Otherwise it collects pets whose area equals areaIndex, shows a message if
	 * there are none, and hands them to PetList as its selection.
	 */
	public final void showVisitorList() {

		// không có petpet của user
		if (PetList.pets == null) {
			GameApp.showLoading();
			Loader.getInstance().close();
			PetList.mode = 2;
			return;
		}

		// get a list of active vistors
		Vector ps = new Vector();
		for (int i = 0; i < PetList.pets.size(); i++) {
			Item item = (Item) PetList.pets.elementAt(i);
			if (item.area == areaIndex)
				ps.addElement(item);
		}

		if (ps.size() == 0) {
			GameApp.showMessage("Bạn không có bạn trong khu này.");
			return;
		}

		PetList.getInstance().reset();
		PetList.selection = ps;
		PetList.getInstance().leftCommand = new Button("select", new ShowFirstAction(HouseEditScreen.this));

	}

	/**
	 * areaIndex is set first because showVisitorList filters by it. The home/friends menu appears
	 * when the player is already in that area or in none (-1).
	 */
	public final void onEnterArea(int area) {
		areaIndex = (byte) area;

		if (GameMidlet.mainPet.area == area || GameMidlet.mainPet.area == -1) {
			Vector actions = new Vector();
			actions.addElement(new Button("Về nhà", new ShowPlayerAction(HouseEditScreen.this)));
			actions.addElement(new Button("Vào nhà bạn bè", new OpenDialogAction(HouseEditScreen.this)));
			GameApp.menu.show(actions, 2);
		}
		// Vào khu khác khu đang ở
		else {
			showVisitorList();
		}

	}

	/**
	 * Sends chat command 21 with 0 and clears the board hover.
	 */
	public static void resetNpcState() {
		ChatManager.getInstance().send(21, 0);

		Board.hoverIndex = -1;
	}

	/**
	 * Package-level accessors through which the action classes read and change this screen's
	 * private state.
	 */
	static void setSelectedIndex(HouseEditScreen screen, int index) {
		screen.selectedIndex = index;
	}

	static void setHintIndex(HouseEditScreen screen, int index) {
		screen.hintIndex = index;
	}

	static int getItemIndex(HouseEditScreen screen) {
		return screen.itemIndex;
	}

	static void setItemIndex(HouseEditScreen screen, int index) {
		screen.itemIndex = index;
	}

	static Vector getPlacedItems(HouseEditScreen screen) {
		return screen.placedItems;
	}

	static void moveToItem(HouseEditScreen screen, BoardItem item) {
		screen.moveToItem(item);
	}

	static Vector getPendingItems(HouseEditScreen screen) {
		return screen.pendingItems;
	}

	/**
	 * The avatar is placed on the board before it moves; the camera then centres on the spawn
	 * point.
	 */
	static void resetAvatarToSpawn(HouseEditScreen parent) {
		// return to the spawning point
		Board.place(GameMidlet.mainPet);
		GameMidlet.mainPet.x = parent.spawnPoint.x;
		GameMidlet.mainPet.y = parent.spawnPoint.y;
		Camera.lookAt(parent.spawnPoint.x, parent.spawnPoint.y);
	}

	static short[] getSavedTiles(HouseEditScreen screen) {
		return screen.savedTiles;
	}

	static void clearSavedTiles(HouseEditScreen screen, short[] tiles) {
		screen.savedTiles = null;
	}

	static void setBuyMode(HouseEditScreen screen, boolean buyMode) {
		screen.buyMode = buyMode;
	}

	static void setEditing(HouseEditScreen screen, boolean editing) {
		screen.editing = editing;
	}

	static int getTileX(HouseEditScreen screen) {
		return screen.tileX;
	}

	static int getTileY(HouseEditScreen screen) {
		return screen.tileY;
	}

	static void setPendingSlot(HouseEditScreen screen, Placement slot) {
		screen.pendingSlot = slot;
	}

	static void releaseItemTiles(HouseEditScreen screen, BoardItem item) {
		clearItemTiles(item);
	}

	static int getSelectedIndex(HouseEditScreen screen) {
		return screen.selectedIndex;
	}

	static boolean checkPlace(HouseEditScreen screen, ItemType type) {
		return screen.cannotPlace(type);
	}

	static Placement getPendingSlot(HouseEditScreen screen) {
		return screen.pendingSlot;
	}

	/** Danh sách gạch có thể lát kèm giá */
	static void showTileList(HouseEditScreen screen) {
		// Turns buy mode off. A tile is offered only if mapData contains it, and prices are used
		// in order, so prices needs one entry per such tile in ascending tile number: if only
		// tiles 1 and 3 qualify, tile 1 uses prices[0] and tile 3 uses prices[1].
		screen.buyMode = false;
		Vector actions = new Vector();
		int count = Board.tileSet.tileCount;
		int priceIndex = 0;
		for (int i = 0; i < count; i++) {
			if (screen.indexOfTile(i) != -1) {
				actions.addElement(new IndexedButton(screen, screen.prices[priceIndex].text + "("
						+ screen.prices[priceIndex].width + "xu)", new SetModeAction(screen, i), i));
				priceIndex++;
			}
		}
		GameApp.menu.show(actions, GameApp.screenWidth, GameApp.screenHeight - 50, 27, 30);
	}

	/** Danh sách đồ có thể mua */
	static void showItemShop(HouseEditScreen screen) {
		// Turns buy mode on and lists every item type whose kind is not 0, passing its
		// ItemList.items index to the select action. maxSize tracks the largest widget side to
		// size the menu rows; if nothing qualifies, no menu opens.
		screen.buyMode = true;
		Vector actions = new Vector();
		byte maxSize = 0;
		for (int i = 0; i < ItemList.items.size(); i++) {
			ItemType type = (ItemType) ItemList.items.elementAt(i);
			if (type.kind != 0) {
				Widget widget = ItemList.widgets[type.widgetIndex];
				if (widget.width > maxSize) {
					maxSize = widget.width;
				}
				if (widget.height > maxSize) {
					maxSize = widget.height;
				}
				actions.addElement(new WidgetButton(screen, type.name + " ("
						+ GameApp.formatPrice(type.cost, type.currency) + ")", new SetIndexAction(screen, i), widget));
			}
		}
		if (actions.size() > 0) {
			GameApp.menu.show(actions, GameApp.screenWidth, GameApp.screenHeight - maxSize - 20, maxSize, 35);
		}
	}

	static int findTileIndex(HouseEditScreen screen, int tile) {
		return screen.indexOfTile(tile);
	}

	static short getWallLimit() {
		return wallLimit;
	}

}
