/*
 * STAND-IN for the game's server, which is not part of this program. It runs in the phone's own
 * process and keeps the server's state: the players and their money, each player's house (tiles,
 * items, visitors), the friends and the areas they are in, the tile prices and tile sheet, the
 * farm. Each request does the server's work on that state and queues the reply, which deliver()
 * hands to the client on the next frame of the game loop, as a reply from the network would come.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import main.GameApp;

public final class GameServer {
	static final int ME = 1;
	static final short SHEET_ID = 7;
	static final String[] NAMES = { "", "Minh", "Lan", "Hùng", "Mai" };
	static final String[] TILE_NAMES = { "Gạch vàng", "Gạch nâu", "Gạch kem", "Gạch xám", "Tường đỏ", "Tường nâu", "Tường xanh",
			"Tường tím" };
	static final int[] TILE_PRICES = { 10, 12, 15, 20, 8, 9, 11, 14 };
	static final String[] FOODS = { "Bánh mì", "Phở", "Cơm" };
	static final int[] FOOD_PRICES = { 10, 30, 20 };

	private static GameServer instance;
	private final Vector replies = new Vector();
	private HouseListener client;

	/** Money by player id: xu and lượng. */
	int[] coins = { 0, 1000, 500, 500, 500 };
	int[] gold = { 0, 20, 5, 5, 5 };
	/** Area of each player's pet, -1 when not in one. */
	int[] areas = { -1, -1, 0, 0, 2 };
	/** Each player's house: tiles, and items as BoardItems. */
	short[][] houses = new short[5][];
	Vector[] houseItems = new Vector[5];
	/** Pets visiting each house. */
	Vector[] visitors = new Vector[5];
	int npcState = -1;
	private final Hashtable held = new Hashtable();
	private int nextRequest = 1;
	/** Whose house the player is in. */
	int visiting = -1;
	Vector farmObjects = new Vector();
	Vector farmAnimals = new Vector();
	int[] farmItems = { 3, 0, 0, 0, 0, 0 };

	public static GameServer getInstance() {
		if (instance == null) {
			instance = new GameServer();
		}
		return instance;
	}

	private GameServer() {
		for (int p = 1; p < 5; p++) {
			houses[p] = newHouse(p);
			houseItems[p] = new Vector();
			visitors[p] = new Vector();
		}
		houseItems[ME].addElement(new BoardItem(0, 24, 72, 0, (short) 1));
		houseItems[ME].addElement(new BoardItem(0, 120, 48, 0, (short) 2));
		houseItems[2].addElement(new BoardItem(0, 72, 96, 0, (short) 3));
		Item lan = pet(2);
		lan.x = 36;
		lan.y = 110;
		visitors[ME].addElement(lan);
		int[][] objects = { { 2, 8, 60 }, { 12, 60, 60 }, { -4, 150, 80 }, { -5, 190, 80 }, { -6, 230, 130 }, { -3, 380, 160 },
				{ -2, 110, 20 }, { -8, 250, 50 }, { -7, 320, 60 } };
		for (int i = 0; i < objects.length; i++) {
			farmObjects.addElement(objects[i]);
		}
		farmAnimals.addElement(new int[] { 50, 1, 120, 120 });
		farmAnimals.addElement(new int[] { 52, 2, 200, 140 });
	}

	/** Seven by seven: two rows of wall with a window, floor, and the door in the bottom row. */
	private static short[] newHouse(int owner) {
		short[] t = new short[49];
		for (int i = 0; i < 49; i++) {
			int row = i / 7;
			int col = i % 7;
			t[i] = (short) (row == 0 ? (col == 3 ? 10 : 4 + owner) : row == 1 ? 5 + owner % 4 : row == 6 ? (col == 3 ? 3 : 0)
					: (row == 3 || row == 4) && col > 0 && col < 6 ? 1 + owner % 4 : 1 + (owner + 1) % 4);
		}
		return t;
	}

	private static Item pet(int player) {
		return new Item(100 + player, player, NAMES[player], -1);
	}

	/** Hands the replies queued before this frame to the client. */
	public void deliver() {
		Object[] due;
		synchronized (replies) {
			due = new Object[replies.size()];
			replies.copyInto(due);
			replies.removeAllElements();
		}
		for (int i = 0; i < due.length; i++) {
			((Action) due[i]).execute();
		}
	}

	private void later(Action reply) {
		synchronized (replies) {
			replies.addElement(reply);
		}
	}

	private void money() {
		later(new Action() {
			public void execute() {
				GameApp.hud.coins = coins[ME];
				GameApp.hud.gold = gold[ME];
			}
		});
	}

	private void message(final String text) {
		later(new Action() {
			public void execute() {
				GameApp.showMessage(text);
			}
		});
	}

	public void login(Pet player) {
		client = HouseEditScreen.getInstance();
		player.id = 100 + ME;
		player.playerId = ME;
		player.ownerId = ME;
		player.name = NAMES[ME];
		money();
		final Vector friends = new Vector();
		for (int p = 2; p < 5; p++) {
			friends.addElement(new Item(100 + p, p, NAMES[p], areas[p]));
		}
		later(new Action() {
			public void execute() {
				PetList.setPets(friends);
			}
		});
	}

	/** Goes to the house of the pet's owner: the load waits until the client asks for it. */
	public void selectPet(int petId) {
		final int owner = petId - 100;
		final int request = nextRequest++;
		held.put(new Integer(request), new Integer(owner));
		areas[ME] = 0;
		visiting = owner;
		later(new Action() {
			public void execute() {
				Cache.pendingRequest = request;
				client.onServerReply(0, 0, SHEET_ID, visitors[owner]);
			}
		});
	}

	/** Lets a held request go on. */
	public void cancelRequest(int request) {
		Integer owner = (Integer) held.remove(new Integer(request));
		if (owner != null) {
			sendHouse(owner.intValue());
		}
	}

	private void sendHouse(final int owner) {
		final short[] tiles = copy(houses[owner]);
		final Vector items = new Vector();
		for (int i = 0; i < houseItems[owner].size(); i++) {
			BoardItem b = (BoardItem) houseItems[owner].elementAt(i);
			items.addElement(new BoardItem(0, b.x, b.y, 0, b.typeId));
		}
		final Vector guests = new Vector();
		for (int i = 0; i < visitors[owner].size(); i++) {
			Item v = (Item) visitors[owner].elementAt(i);
			Item c = new Item(v.id, v.ownerId, v.name, 0);
			c.x = v.x;
			c.y = v.y;
			guests.addElement(c);
		}
		later(new Action() {
			public void execute() {
				client.loadArea((byte) 0, owner, tiles, (byte) 7, items, guests);
			}
		});
		if (owner == ME) {
			final byte[] ids = { 0, 1, 2 };
			later(new Action() {
				public void execute() {
					client.showChoices(FOODS, ids, FOOD_PRICES);
				}
			});
		}
	}

	private static short[] copy(short[] t) {
		short[] c = new short[t.length];
		System.arraycopy(t, 0, c, 0, t.length);
		return c;
	}

	/** Sends the tile sheet image. */
	public void requestLoad() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = getClass().getResourceAsStream("/data/tiles.png");
			for (int b; (b = in.read()) != -1;) {
				out.write(b);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final byte[] png = out.toByteArray();
		later(new Action() {
			public void execute() {
				client.saveTileMap(png);
			}
		});
	}

	/** Sends one price per tile the houses use, by tile number. */
	public void requestHouse() {
		final TextLine[] prices = new TextLine[TILE_PRICES.length];
		for (int i = 0; i < prices.length; i++) {
			prices[i] = new TextLine();
			prices[i].text = TILE_NAMES[i];
			prices[i].width = TILE_PRICES[i];
		}
		later(new Action() {
			public void execute() {
				client.setPrices(prices);
			}
		});
	}

	/**
	 * Mode 0 asks what the new tiles and the waiting items cost, mode 1 pays and keeps them. The
	 * door tiles the client shows as 0 stay as they are.
	 */
	public void saveLayout(short[] tiles, Vector pending, int mode) {
		int xu = 0;
		int luong = 0;
		short[] house = houses[ME];
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] != 0 && tiles[i] != house[i]) {
				xu += TILE_PRICES[tiles[i] - 1];
			}
		}
		for (int i = 0; i < pending.size(); i++) {
			BoardItem item = (BoardItem) pending.elementAt(i);
			if (item.payment == 2) {
				luong += ItemList.typeOf(item.typeId).cost;
			} else {
				xu += ItemList.typeOf(item.typeId).cost;
			}
		}
		String total = GameApp.formatPrice(xu, 0) + ", " + GameApp.formatPrice(luong, 1);
		short status;
		String text;
		if (visiting != ME) {
			status = 2;
			text = "Đây không phải nhà của bạn.";
		} else if (mode == 0) {
			status = 0;
			text = "Tổng: " + total + ". Trả tiền?";
		} else if (coins[ME] < xu || gold[ME] < luong) {
			status = 2;
			text = "Bạn không đủ tiền.";
		} else {
			status = 1;
			text = "Đã trả " + total + ".";
			coins[ME] -= xu;
			gold[ME] -= luong;
			for (int i = 0; i < tiles.length; i++) {
				if (tiles[i] != 0) {
					house[i] = tiles[i];
				}
			}
			for (int i = 0; i < pending.size(); i++) {
				BoardItem item = (BoardItem) pending.elementAt(i);
				houseItems[ME].addElement(new BoardItem(0, item.x, item.y, 0, item.typeId));
			}
			money();
		}
		final short s = status;
		final String t = text;
		later(new Action() {
			public void execute() {
				client.onPayResult(s, t);
			}
		});
	}

	/** Moves an item of the player's to the tile. */
	public void buyItem(int itemId, int kind, int variant, int tx, int ty) {
		for (int i = 0; i < houseItems[ME].size(); i++) {
			BoardItem item = (BoardItem) houseItems[ME].elementAt(i);
			if (item.typeId == itemId && (item.x != tx * 24 || item.y != ty * 24)) {
				item.x = tx * 24;
				item.y = ty * 24;
				return;
			}
		}
	}

	public void removeItem(BoardItem item) {
		for (int i = 0; i < houseItems[ME].size(); i++) {
			BoardItem b = (BoardItem) houseItems[ME].elementAt(i);
			if (b.typeId == item.typeId && b.x == item.x && b.y == item.y) {
				houseItems[ME].removeElementAt(i);
				later(new Action() {
					public void execute() {
						client.removeSelectedItem();
					}
				});
				return;
			}
		}
	}

	/** Sends the visitor out of the player's house and out of the area, to downtown. */
	public void showPet(final int petId) {
		for (int i = 0; i < visitors[ME].size(); i++) {
			if (((Pet) visitors[ME].elementAt(i)).id == petId) {
				visitors[ME].removeElementAt(i);
			}
		}
		final int friend = petId - 100;
		areas[friend] = 2;
		final Vector moved = new Vector();
		moved.addElement(new Item(petId, friend, NAMES[friend], 2));
		later(new Action() {
			public void execute() {
				for (int i = Board.pets.size() - 1; i >= 0; i--) {
					if (((Pet) Board.pets.elementAt(i)).id == petId) {
						Board.pets.removeElementAt(i);
					}
				}
				Board.hoverIndex = -1;
				client.onServerReply(1, 0, SHEET_ID, moved);
			}
		});
	}

	/** Gives the player a new empty house for his old one. */
	public void leave() {
		visiting = ME;
		houses[ME] = newHouse(ME);
		houseItems[ME].removeAllElements();
		visitors[ME].removeAllElements();
		final short[] tiles = copy(houses[ME]);
		later(new Action() {
			public void execute() {
				client.onServerReply(0, 0, SHEET_ID, null);
				client.startEdit((byte) 0, tiles, (byte) 7);
			}
		});
	}

	public void eat(byte food) {
		if (coins[ME] < FOOD_PRICES[food]) {
			message("Bạn không đủ tiền.");
			return;
		}
		coins[ME] -= FOOD_PRICES[food];
		money();
		message("Bạn đã ăn " + FOODS[food] + ": -" + GameApp.formatPrice(FOOD_PRICES[food], 0) + ".");
	}

	/** Says the line to everyone in the player's area; here that is the player. */
	public void chat(final String text) {
		later(new Action() {
			public void execute() {
				ChatManager.getInstance().receive(NAMES[ME], text);
			}
		});
	}

	/** Command 21 sets the state of the area's NPC. */
	public void command(int command, int value) {
		if (command == 21) {
			npcState = value;
		}
	}

	/** Sends the farm: its objects, its animals and their counters. */
	public void requestFarm() {
		areas[ME] = 5;
		final Vector objects = new Vector();
		for (int i = 0; i < farmObjects.size(); i++) {
			int[] o = (int[]) farmObjects.elementAt(i);
			objects.addElement(new MapObject(o[0], o[1], o[2], o[0] >= 0 ? 40 : o[0] == -3 ? 192 : 96));
		}
		final Vector animals = new Vector();
		for (int i = 0; i < farmAnimals.size(); i++) {
			animals.addElement(animal((int[]) farmAnimals.elementAt(i)));
		}
		later(new Action() {
			public void execute() {
				Walker.slotsUnlocked[1] = true;
				Walker.slotsUnlocked[3] = true;
				RubbishInfo.count = 1;
				CockroachInfo.count = 0;
				Cache.count = farmItems[0];
				Board.markerState = 1;
				FarmScreen.getInstance().load(objects, animals);
			}
		});
	}

	private static Animal animal(int[] a) {
		Animal animal = new Animal(a[2], a[3], a[1], (byte) a[0]);
		animal.stepIndex = a[1] % 3;
		animal.flags[0] = a[1] % 2 == 1;
		animal.flags[1] = a[1] % 3 == 2;
		return animal;
	}

	/** Buys animals (tab 0) or farm items (tab 1) with the player's xu. */
	public void buyFarm(int tab, int index, int amount) {
		int price = tab == 0 ? GameData.animations[index].sizes[0] : GameData.getItem(101 + index).prices[0];
		if (amount == 0) {
			message("Hãy chọn số lượng.");
			return;
		}
		if (coins[ME] < price * amount) {
			message("Bạn không đủ tiền.");
			return;
		}
		coins[ME] -= price * amount;
		money();
		final Vector bought = new Vector();
		for (int i = 0; i < amount; i++) {
			if (tab == 0) {
				int[] a = { 50 + index, farmAnimals.size() + 1, 40 + MathUtil.random(300), 40 + MathUtil.random(100) };
				farmAnimals.addElement(a);
				bought.addElement(animal(a));
			} else {
				farmItems[index]++;
			}
		}
		later(new Action() {
			public void execute() {
				Cache.count = farmItems[0];
				for (int i = 0; i < bought.size(); i++) {
					FarmScreen.getInstance().animals.addElement(bought.elementAt(i));
				}
			}
		});
		message("Đã mua " + amount + " " + UiTexts.itemNames[tab == 0 ? 6 + index : index] + ".");
	}
}
