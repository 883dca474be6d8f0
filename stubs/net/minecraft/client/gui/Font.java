// Stand-in for Minecraft (the host, not rebuilt): measures text at 6 px a character and splits it into lines by words.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && width(longer) > maxWidth) {
                String full = line;
                lines.add(() -> full);
                longer = word;
            }
            line = longer;
        }
        String last = line;
        lines.add(() -> last);
        return lines;
    }
}
