/*
 * Builds a scrollable options screen whose rows edit draft copies of the config options and write
 * them back only when Done is pressed. Toggle rows write straight into a BoolDraft. Number boxes
 * keep their text in an IntDraft and call updateValidity on every edit, which recolours the boxes
 * and enables Done only while every draft parses within its range. Reset copies the defaults into
 * the drafts and rebuilds the widgets. Because the drafts are fields that outlive the widgets, the
 * rebuilt rows show the draft values. Closing the screen in any way returns to the parent screen.
 */
package com.belvavex.andesiteminer.client.screen;

import com.belvavex.andesiteminer.client.AndesiteMinerClient;
import com.belvavex.andesiteminer.config.AndesiteMinerConfig;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

/** The in-game options screen. */
public class AndesiteMinerConfigScreen extends class_437 {

	private final class_437 parent;

	/** Drafted values mirror the config while the screen is open; nothing is applied
	 *  until Done, so Cancel (and Escape) leaves the config untouched. */
	private final BoolDraft enabled = new BoolDraft(AndesiteMinerConfig.ENABLED);
	private final BoolDraft requireSneak = new BoolDraft(AndesiteMinerConfig.REQUIRE_SNEAK);
	private final IntDraft maxBlocks = new IntDraft(AndesiteMinerConfig.MAX_BLOCKS);
	private final IntDraft maxDistance = new IntDraft(AndesiteMinerConfig.MAX_DISTANCE);
	private final IntDraft blocksPerTick = new IntDraft(AndesiteMinerConfig.BLOCKS_PER_TICK);
	private final BoolDraft autoPickup = new BoolDraft(AndesiteMinerConfig.AUTO_PICKUP);
	private final BoolDraft requireTool = new BoolDraft(AndesiteMinerConfig.REQUIRE_PROPER_TOOL);
	private final IntDraft durability = new IntDraft(AndesiteMinerConfig.DURABILITY_PER_BLOCK);
	private final BoolDraft preventBreak = new BoolDraft(AndesiteMinerConfig.PREVENT_TOOL_BREAK);

	/**
	 * These lists drive save, reset and validation, so a new draft that is missing from them is
	 * neither checked nor written.
	 */
	private final List<BoolDraft> boolOptions = List.of(
			enabled, requireSneak, autoPickup, requireTool, preventBreak);
	private final List<IntDraft> intOptions = List.of(
			maxBlocks, maxDistance, blocksPerTick, durability);

	private OptionList list;
	private class_4185 doneButton;
	private boolean remote;

	public AndesiteMinerConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Andesite Miner"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// This is true when a connection exists but this client is not running the integrated
		// server. The footer then grows by 10 px so the extra note drawn in method_25394 has room.
		remote = field_22787.method_1562() != null && !field_22787.method_1496();
		var footer = remote ? 64 : 54;
		// The list spans from y 40 down to the footer. For example, with a height of 240 and not
		// remote, rows scroll between 40 and 186.
		list = new OptionList(field_22787, field_22789, field_22790, 40, field_22790 - footer);

		list.addSection("general");
		list.addOption("enabled", toggle(enabled));
		list.addOption("require_sneak", toggle(requireSneak));
		// The button is labelled with the key currently bound and opens the keybinds screen with
		// this screen as its parent.
		list.addOption("key", class_4185.method_46430(AndesiteMinerClient.TOGGLE_KEY.method_16007(),
				b -> field_22787.method_1507(OptionListBase.keyBindsScreen(this, field_22787)))
				.method_46437(80, 20).method_46431());

		list.addSection("limits");
		list.addOption("max_blocks", number(maxBlocks));
		list.addOption("max_distance", number(maxDistance));
		list.addOption("blocks_per_tick", number(blocksPerTick));

		list.addSection("drops");
		list.addOption("auto_pickup", toggle(autoPickup));

		list.addSection("tools");
		list.addOption("require_tool", toggle(requireTool));
		list.addOption("durability", number(durability));
		list.addOption("prevent_break", toggle(preventBreak));

		method_37063(list);

		// Three 100-px buttons share the row 27 px above the bottom, at offsets -155, -50 and +55
		// from the centre. Together they span 310 px with 5-px gaps.
		var y = field_22790 - 27;
		doneButton = method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> save())
				.method_46434(field_22789 / 2 - 155, y, 100, 20).method_46431());
		method_37063(class_4185.method_46430(
				class_2561.method_43471("andesiteminer.config.reset"), b -> resetDefaults())
				.method_46434(field_22789 / 2 - 50, y, 100, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), b -> method_25419())
				.method_46434(field_22789 / 2 + 55, y, 100, 20).method_46431());

		// This must run after doneButton is assigned, because updateValidity skips the button
		// while it is null.
		updateValidity();
	}

	private class_339 toggle(BoolDraft opt) {
		// The button starts at the draft value, and its callback changes only the draft. The
		// config changes later, in save.
		return class_5676.method_32613(opt.value)
				.method_32616()
				.method_32617(0, 0, 80, 20, class_2561.method_43473(),
						(button, value) -> opt.value = value);
	}

	private class_339 number(IntDraft opt) {
		var box = new class_342(field_22793, 0, 0, 78, 18, class_2561.method_43473());
		// Four characters plus the digits-only filter cap the input at 9999. The option range is
		// checked later by parse: "5001" fits in the box for maxBlocks, but it turns red.
		box.method_1880(4);
		box.method_1890(s -> s.chars().allMatch(Character::isDigit));
		// The text is filled in before the change listener is attached, so this fill does not call
		// updateValidity. The final call in method_25426 covers it.
		box.method_1852(opt.text);
		box.method_1863(s -> {
			opt.text = s;
			updateValidity();
		});
		opt.box = box;
		return box;
	}

	/** Red-tints invalid fields and disables Done until every one of them is parsable. */
	private void updateValidity() {
		var allValid = true;
		// The loop does not stop at the first failure, so every box gets recoloured.
		for (var opt : intOptions) {
			var ok = opt.parse() != null;
			allValid &= ok;
			if (opt.box != null)
				opt.box.method_1868(ok ? 0xE0E0E0 : 0xFF5555);
		}
		if (doneButton != null)
			doneButton.field_22763 = allValid;
	}

	private void save() {
		// Every box is checked before anything is written, so no option is ever half-saved.
		for (var opt : intOptions) // defensive: Done should not be clickable while invalid
			if (opt.parse() == null)
				return;
		for (var opt : boolOptions)
			opt.cfg.set(opt.value);
		for (var opt : intOptions)
			opt.cfg.set(opt.parse());
		// This persists through whatever saver the config storage installed.
		AndesiteMinerConfig.save();
		method_25419();
	}

	/**
	 * Only the drafts change here, so the config stays as it was until Done.
	 */
	private void resetDefaults() {
		for (var opt : boolOptions)
			opt.value = opt.cfg.getDefault();
		for (var opt : intOptions)
			opt.text = String.valueOf(opt.cfg.getDefault());
		// Rebuilding the widgets makes the toggles and boxes read the reset draft values.
		method_41843();
	}

	@Override
	public void method_25419() {
		// Leaving without save drops the drafts along with this screen.
		field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		OptionListBase.renderScreenBackground(this, g);
		super.method_25394(g, mouseX, mouseY, partialTick);
		// The matrix is translated to the centre and then scaled by 2, so text drawn at (0, 0)
		// appears centred at y 8 at double size. The pop restores the matrix, so later text is
		// drawn at normal size.
		g.method_51448().method_22903();
		g.method_51448().method_46416(field_22789 / 2F, 8F, 0F);
		g.method_51448().method_22905(2F, 2F, 1F);
		g.method_25300(field_22793, "ANDESITE MINER", 0, 0, 0xFFFFFF);
		g.method_51448().method_22909();
		g.method_27534(field_22793, class_2561.method_43470("Created by Fernhollow")
				.method_27692(class_124.field_1080), field_22789 / 2, 27, 0xFFFFFF);
		// The warning sits 46 px above the bottom, or 56 when remote. With a height of 240 and
		// remote, the warning is at 184 and the note at 194: below the list bottom of 176 and
		// above the buttons at 213.
		var y = field_22790 - 46 - (remote ? 10 : 0);
		g.method_27534(field_22793, class_2561.method_43471("andesiteminer.config.warning")
				.method_27692(class_124.field_1054), field_22789 / 2, y, 0xFFFFFF);
		if (remote)
			g.method_27534(field_22793, class_2561.method_43471("andesiteminer.config.remote_note")
					.method_27692(class_124.field_1080), field_22789 / 2, y + 10, 0xFFFFFF);
	}

	/** Draft state of a boolean option: the pending toggle value plus the live config
	 *  option it is written back to on save. */
	private static final class BoolDraft {
		final AndesiteMinerConfig.BoolOption cfg;
		boolean value;

		BoolDraft(AndesiteMinerConfig.BoolOption cfg) {
			this.cfg = cfg;
			this.value = cfg.get();
		}
	}

	/** Draft text of an integer option, validated against the option's range. */
	private static final class IntDraft {
		final AndesiteMinerConfig.IntOption cfg;
		final int min, max;
		String text;
		/**
		 * number() sets this field. It stays null until the widget is built, which updateValidity
		 * checks for.
		 */
		class_342 box;

		IntDraft(AndesiteMinerConfig.IntOption cfg) {
			this.cfg = cfg;
			this.min = cfg.min;
			this.max = cfg.max;
			this.text = String.valueOf(cfg.get());
		}

		/** Returns the value if the text is a number within range, otherwise null. */
		Integer parse() {
			try {
				var v = Integer.parseInt(text);
				// An empty box throws and gives null. A value such as "0" for maxBlocks (min 1) is
				// out of range and also gives null.
				return v >= min && v <= max ? v : null;
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	/** Section headings and option rows, labelled with the translations
	 *  {@code andesiteminer.config.section.<section>} and
	 *  {@code andesiteminer.config.<option>} / {@code ...<option>.desc}. */
	private class OptionList extends OptionListBase<OptionList.Entry> {

		OptionList(class_310 mc, int width, int height, int top, int bottom) {
			// Each row is 24 px high.
			super(mc, width, height, top, bottom, 24);
		}

		void addSection(String key) {
			method_25321(new SectionEntry(class_2561.method_43471("andesiteminer.config.section." + key)));
		}

		void addOption(String key, class_339 widget) {
			widget.method_47400(class_7919.method_47407(class_2561.method_43471("andesiteminer.config." + key + ".desc")));
			method_25321(new OptionEntry(class_2561.method_43471("andesiteminer.config." + key), widget));
		}

		@Override
		public int method_25322() {
			// Rows are 310 px wide, matching the button row.
			return 310;
		}

		@Override
		protected int method_25329() {
			// The scrollbar sits 164 px right of the centre, which is 9 px past the right edge of
			// the centred 310-px rows.
			return field_22758 / 2 + 164;
		}

		abstract static class Entry extends class_4265.class_4266<Entry> {}

		/** Plain bold heading row; not part of the selection/focus cycle. */
		private class SectionEntry extends Entry {
			private final class_2561 title;

			SectionEntry(class_2561 title) {
				// The title is copied before bold and colour are applied, so the caller's
				// component is not changed.
				this.title = title.method_27661().method_27695(class_124.field_1067, class_124.field_1065);
			}

			@Override
			public void method_25343(class_332 g, int index, int top, int left, int rowWidth, int rowHeight,
					int mouseX, int mouseY, boolean hovered, float partialTick) {
				g.method_27534(AndesiteMinerConfigScreen.this.field_22793, title, left + rowWidth / 2, top + 8, 0xFFFFFF);
			}

			@Override
			public List<? extends class_364> method_25396() {
				return List.of();
			}

			@Override
			public List<? extends class_6379> method_37025() {
				return List.of();
			}
		}

		private class OptionEntry extends Entry {
			private final class_2561 label;
			private final class_339 widget;

			OptionEntry(class_2561 label, class_339 widget) {
				this.label = label;
				this.widget = widget;
			}

			@Override
			public void method_25343(class_332 g, int index, int top, int left, int rowWidth, int rowHeight,
					int mouseX, int mouseY, boolean hovered, float partialTick) {
				g.method_27535(AndesiteMinerConfigScreen.this.field_22793, label, left, top + 6, 0xFFFFFF);
				// Positions are recomputed every frame because rows move as the list scrolls. The
				// widget is right-aligned with a 1-px margin and centred in a 20-px band: a 20-px
				// toggle gets offset 0, and an 18-px text box gets offset 1.
				widget.method_46421(left + rowWidth - widget.method_25368() - 1);
				widget.method_46419(top + (20 - widget.method_25364()) / 2);
				widget.method_25394(g, mouseX, mouseY, partialTick);
			}

			@Override
			public List<? extends class_364> method_25396() {
				// Returning the widget lets the list route clicks, keys and focus to it.
				return List.of(widget);
			}

			@Override
			public List<? extends class_6379> method_37025() {
				return List.of(widget);
			}
		}
	}
}
