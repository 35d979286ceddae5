/*
 * Runnable that reconnects the rail for the preset chosen in the main frame. It disables the
 * controls, disconnects and drops any existing AppState.controller, builds a virtual or USB
 * controller depending on column 1 of the matching row, and passes that row to connect. On success
 * the returned values overwrite the row's leading columns; on failure the controller is cleared
 * and a message is logged. The main frame's fields are refreshed either way, and the controls,
 * limits, labels and stack frame colour are restored only when a controller remains.
 */
package com.obvovio.toolbox.stackshotctrl;

/**
 * Loads the preset selected in the main frame into a new rail controller and
 * refreshes the main frame once the rail controller is ready.
 */
class PresetConnectTask implements Runnable {

	/**
	 * When true, column 1 of the row is blanked after the controller type has been chosen but
	 * before connect receives the row.
	 */
	private boolean clearExisting;
	final MainFrame owner;
	private static final String[] TEXT;

	// Decodes the string table.
	static {
		String[] table = new String[6];
		String[] target = table;
		int slot = 0;
		String encoded = "";
		int stage = -1;
		decode: while (true) {
			int currentStage = stage;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int done;
			if (length == 1) {
				done = 0;
			} else {
				done = 1;
			}
			while (true) {
				if (done == 0) {
					char[] work = buffer;
					int index = pos;
					while (true) {
						char c = work[index];
						int key;
						switch (pos % 5) {
						case 0:
							key = 117;
							break;
						case 1:
							key = 63;
							break;
						case 2:
							key = 88;
							break;
						case 3:
							key = 26;
							break;
						default:
							key = 76;
							break;
						}
						work[index] = (char) (c ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						index = limit;
					}
					done = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(buffer).intern();
					switch (currentStage) {
					case 0:
						target[slot] = decoded;
						target = table;
						slot = 2;
						encoded = "";
						stage = 1;
						continue decode;
					case 1:
						target[slot] = decoded;
						target = table;
						slot = 3;
						encoded = "";
						stage = 2;
						continue decode;
					case 2:
						target[slot] = decoded;
						target = table;
						slot = 4;
						encoded = "";
						stage = 3;
						continue decode;
					case 3:
						target[slot] = decoded;
						target = table;
						slot = 5;
						encoded = "";
						stage = 4;
						continue decode;
					case 4:
						target[slot] = decoded;
						TEXT = table;
						break decode;
					default:
						target[slot] = decoded;
						target = table;
						slot = 1;
						encoded = "";
						stage = 0;
						continue decode;
					}
				}
				done = 0;
			}
		}
	}

	public PresetConnectTask(MainFrame owner, boolean clearExisting) {
		this.owner = owner;
		this.clearExisting = clearExisting;
	}

	@Override
	public void run() {
		boolean verbose = StageController.verbose;
		owner.setControlsEnabled(false);

		String selectedKey = (String) MainFrame.getPresetCombo(owner)
				.getSelectedItem();
		// A result of -1 means no row matches the selection. The whole connect block is then
		// skipped, the controller stays null and the controls stay disabled.
		int rowIndex = AppState.indexOfKey(AppState.railPresetRows, selectedKey);

		// Discard the previous rail controller, if any.
		if (AppState.controller != null) {
			AppState.controller.disconnect();
			AppState.controller = null;
		}

		owner.setControlsEnabled(false);

		presetBlock: {
			if (rowIndex != -1) {
				railChoice: {
					// Column 1 of a preset row decides the controller type. It is read here,
					// before any clearExisting blanking below, so the stored value decides.
					if (AppState.railPresetRows.get(rowIndex)[1].equals(TEXT[0])) {
						System.out.println(TEXT[2]);
						AppState.controller = new VirtualRailController();
						if (!verbose) {
							break railChoice;
						}
					}
					AppState.controller = new UsbRailController();
					System.out.println(TEXT[3]);
				}
				if (clearExisting) {
					AppState.railPresetRows.get(rowIndex)[1] = "";
				}

				// connect receives the row array itself rather than a copy. A null result is
				// treated as a failed connection.
				String[] returned = AppState.controller
						.connect(AppState.railPresetRows.get(rowIndex));

				if (returned == null) {
					AppState.controller = null;
					// The log message is chosen by comparing column 1 with another table entry,
					// after any blanking done above.
					AppState.mainFrame.appendLog(AppState.railPresetRows.get(rowIndex)[1]
							.equals(TEXT[5]) ? TEXT[1] : TEXT[4]);
					if (!verbose) {
						break presetBlock;
					}
				}

				// Copy the returned values back into the preset row.
				int i = 0;
				// Copies returned[i] into column i for each index of returned. The row must have
				// at least returned.length columns, otherwise the assignment throws
				// ArrayIndexOutOfBoundsException; rows created by the add listener have 11.
				int checkBound;
				if (verbose) {
					checkBound = 0;
				} else {
					checkBound = 1;
				}
				while (true) {
					if (checkBound != 0) {
						if (i >= returned.length) {
							break;
						}
						checkBound = 0;
					} else {
						AppState.railPresetRows.get(rowIndex)[i] = returned[i];
						i++;
						checkBound = 1;
					}
				}
			}
		}

		// Runs after both success and failure, so the fields show the row as it stands after
		// connect.
		owner.updateFields();

		// A null controller here leaves the controls disabled, as set above. Validation, mode UI
		// and label updates run only with a live controller.
		if (AppState.controller != null) {
			AppState.controller.showCurrentPosition();
			owner.setControlsEnabled(true);
			owner.validateInputs(0);
			owner.updateModeUi();
			owner.updateLabels();
			// Limit 1 is set from AppState.maxPosition only after the controller has been created
			// and connected.
			owner.setUpperLimit(1, AppState.maxPosition);
			if (AppState.stackFrame != null)
				AppState.stackFrame.updateInfinityFieldColor();
		}
	}

} // end PresetConnectTask
