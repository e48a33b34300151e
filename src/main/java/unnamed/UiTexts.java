/*
 * Constant UI text tables, each a public static final array looked up by index from elsewhere; the
 * class keeps no state, and its constructor does nothing. Several tables only make sense in order,
 * because callers pick entries by position.
 */
package unnamed;

public final class UiTexts {
	// the games
	public static final String[] gameNames = { "Tien len", "Phom", "Co tuong",
			"Caro" };

	/**
	 * Entries are in ascending order of players, from two to four.
	 */
	public static final String[] playerCounts = { "2 players only", "3 people",
			"4 people" };
	// level labels
	public static final String[] farmLabels = { "Main level ", "Farm level: ",
			"Fishing level " };
	// items
	public static final String[] itemNames = { "Fertilizer", "Pesticides",
			"Herbicides", "Vitamin", "Medicin A", "Medicin B", "Chicken",
			"Dairy", "Pig", "Dog" };
	// action
	public static final String[] actions = { "Jump", "Lie", "Sit", "Kneel" };
	// room name
	public static final String[] roomTypes = { "there are primary rooms",
			"intermediate rooms", "high defense rooms." };
	// settings
	public static final String[][] optionNames = {
			{ "show", "hide", "name" },
			{ "show", "hide", "show way" },
			{ "", "", "sound" },
			{ "no", "yes", "zoom" },
			{ "no", "yes", "touch screen" },
			{ "GPRS", "Wifi", "connection" },
			{ "no", "yes", "affect" } };
	// areas
	public static final String[] areaNames = { "Houses Area", "Fishing Area",
			"Downtown", "Green Park", "VIP Zone", "Farm" };
	// animal
	public static final String[] feedPrompts = { "do you want to feed cow ?",
			"do you want to feed pig ?", "do you want to feed dog ?" };
	// leader board
	public static final String[] rankingNames = { "friends",
			"Top money players", "Top level players", "rich farmers",
			"God of trees" };
	// login
	public static final String[] loginLabels = { "log in", "login" };

	// register
	public static final String[] registerLabels = { "register", "register" };
	// status
	public static final String[] statusLabels = { "Level: ", "Friendly",
			"Harassed", "Stylish", "Happy", "Healthy" };

	// recharge
	public static final String[] rechargeOptions = { "Recharge money",
			"Transfer money", "Myself" };
	/**
	 * Two entries that name the main and farm accounts in opposite order.
	 */
	public static final String[] accountOptions = { "Main Acc ? Farm Acc",
			"Farm Acc ? Main Acc" };
	/**
	 * Two entries, index 0 and index 1.
	 */
	public static final String[] genders = { "male", "female" };
	/**
	 * Three levels, ordered minimum, medium, maximum.
	 */
	public static final String[] listenLevels = { "listen minimum",
			"listen medium", "listen maximum" };
	public static final String[] petNames = { "frog", "S?nh", "?\ufffdi",
			"Ba l\ufffd", "Ba ?\ufffdi th\ufffdng", "B?n ?\ufffdi th\ufffdng",
			"T? qu\ufffd" };
	public static final String[] pigOptions = { "Ch?t heo ?en",
			"Ch?t heo ??", "Ch?t ?\ufffdi heo ?en", "Ch?t ?\ufffdi heo ??",
			"Ch?t ?\ufffdi heo 1 ?en 1 ??", "Ch?t 3 ?\ufffdi th\ufffdng",
			"Ch?t t? qu\ufffd", "Ch?t 4 ?\ufffdi th\ufffdng" };
	/**
	 * Field labels for a password change, in the order old, new, confirmation.
	 */
	public static final String[] passwordLabels = { "Old password",
			"New password", "Confirm password " };
	/**
	 * Messages matching that form's checks: missing current password, missing new password,
	 * confirmation not matching, and new equal to old.
	 */
	public static final String[] passwordErrors = {
			"you didn't type your current password.",
			"you didn't type new password.",
			"2 new password must be the same.",
			"new password must be different to old password" };
	public static final String[] passwordMessages = { "you didn't ",
			"you didn't enter password.", "password is the same" };
	/**
	 * Indices 0 and 1 are messages for a missing serial number and a missing card number; indices
	 * 2 and 3 are the matching field labels.
	 */
	public static final String[] serialErrors = {
			"you didn't enter serial number.",
			"you didn't enter card number.", "serial number:", "card number:" };
	/**
	 * Entry 0 starts a sentence, and entries 1 to 3 begin with a space so each reads as its
	 * continuation.
	 */
	public static final String[] hairMessages = { "if you change",
			" new hair, you will lose old one.",
			" new eyes, you will lose old one",
			" new face, you will lose old one." };

	public UiTexts() {

	}
}
