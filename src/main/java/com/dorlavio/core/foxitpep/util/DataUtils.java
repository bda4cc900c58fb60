package com.dorlavio.core.foxitpep.util;

import com.dorlavio.core.foxitpep.db.model.Section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chapter-list ordering and the durations reported with analytics events.
 */
public class DataUtils {

    /**
     * Puts the sections in table-of-contents order: each parent followed by its children,
     * siblings by sortNum (ties keep their given order). A section whose pid is not in the list
     * is a top-level one. Sorting a sorted list changes nothing.
     */
    public static List<Section> sectionToSort(List<Section> sections) {
        List<Section> result = new ArrayList<>();
        if (sections == null) {
            return result;
        }
        Set<String> ids = new HashSet<>();
        for (Section section : sections) {
            ids.add(section.id);
        }
        List<Section> roots = new ArrayList<>();
        for (Section section : sections) {
            if (section.pid == null || !ids.contains(section.pid)) {
                roots.add(section);
            }
        }
        addSorted(roots, sections, result);
        return result;
    }

    private static void addSorted(List<Section> level, List<Section> all, List<Section> result) {
        Collections.sort(level, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return Integer.compare(a.sortNum, b.sortNum);
            }
        });
        for (Section section : level) {
            // A section already placed (a loop in the pid chain) is not placed again.
            if (result.contains(section)) {
                continue;
            }
            result.add(section);
            List<Section> children = new ArrayList<>();
            for (Section child : all) {
                if (child != section && section.id != null && section.id.equals(child.pid)) {
                    children.add(child);
                }
            }
            addSorted(children, all, result);
        }
    }

    /**
     * Whole seconds from startTime (ms) until now, as text.
     */
    public static String getUpdateTime(long startTime) {
        return String.valueOf((System.currentTimeMillis() - startTime) / 1000);
    }
}
