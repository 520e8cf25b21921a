/*
 * Builds the Forge spec by walking the neutral schema's sections in order, pushing one TOML table
 * per section and defining inside it each option whose section matches. Each defined option is
 * bound to its spec value's getter and setter, and the finished spec's save method is installed as
 * the schema's saver.
 */
package com.belvavex.andesiteminer.forge;

import com.belvavex.andesiteminer.config.AndesiteMinerConfig;

import net.minecraftforge.common.ForgeConfigSpec;

/** Generates the Forge {@code .toml} spec from the neutral {@link AndesiteMinerConfig} schema
 * and wires it as the platform saver. */
final class ForgeConfig {

    static ForgeConfigSpec build() {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        AndesiteMinerConfig.SECTIONS.forEach((section, comment) -> {
            // A null section comment just omits the comment line above that table.
            if (comment != null) {
                b.comment(comment);
            }
            b.push(section);
            // Options whose section is not a key of SECTIONS are never defined in the spec.
            for (AndesiteMinerConfig.Option<?> option : AndesiteMinerConfig.ALL) {
                if (option.section.equals(section)) {
                    define(b, option);
                }
            }
            b.pop();
        });
        ForgeConfigSpec spec = b.build();
        AndesiteMinerConfig.setSaver(spec::save);
        return spec;
    }

    private static void define(ForgeConfigSpec.Builder b, AndesiteMinerConfig.Option<?> option) {
        b.comment(option.comment);
        if (option instanceof AndesiteMinerConfig.BoolOption bool) {
            ForgeConfigSpec.BooleanValue value = b.define(bool.key, bool.defaultValue.booleanValue());
            bool.bind(value::get, value::set);
        } else if (option instanceof AndesiteMinerConfig.IntOption num) {
            // The spec holds this value to the option's min..max range.
            ForgeConfigSpec.IntValue value = b.defineInRange(num.key, num.defaultValue.intValue(), num.min, num.max);
            num.bind(value::get, value::set);
        }
    }

    private ForgeConfig() {}
}
