/*
 * Describes a JSON response for Gson: an integer result code plus a data object with two keyed
 * sections, a cascade section and a static section. DataBean holds both sections as open
 * HashMap<String,Object> fields, so parsing the root class fills them with Gson's generic values.
 * The nested CascadeMetadataBean and StaticMetadataBean give typed shapes for the same sections,
 * which Gson can fill when asked for those classes. JSON keys that start with a digit or contain
 * punctuation are bound through @SerializedName, since they cannot be Java identifiers. The
 * cascade section sits under the key "1007-1009" and splits under "2", "3" and "4", the same keys
 * declared for the "1007" entry's content; every child key under those three branches is one that
 * the "1009" entry's content declares. There are no methods: all state is public mutable fields
 * that Gson sets by reflection, and absent keys leave null or 0.
 */
package com.dorlavio.szjc.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Root type to deserialize into, e.g. gson.fromJson(json, StaticCascadeWisModel.class). Unknown
 * top-level keys are skipped and nothing is validated, so a caller must check data for null before
 * reading inside it.
 */
public class StaticCascadeWisModel {
    /**
     * Gson's default naming binds this by its literal field name, so the JSON key must be exactly
     * "_APP_RESULT_OPT_CODE" unless the Gson instance uses another naming policy. A missing or
     * JSON-null value leaves 0, so 0 and absent cannot be told apart. A fractional value such as
     * 1.5, or one beyond int range, makes the parse throw JsonSyntaxException.
     */
    public int _APP_RESULT_OPT_CODE;
    /**
     * Stays null when the response has no "data" key or its value is JSON null.
     */
    public DataBean data;

    /**
     * The two sections are typed as open maps, not as the nested bean classes, so any keys and
     * value shapes under them are accepted without a parse error.
     */
    public static class DataBean {
        /**
         * Gson creates the HashMap and reads each value through its generic Object handling. JSON
         * objects become LinkedTreeMap, arrays ArrayList, strings String and booleans Boolean.
         * Under the default number policy every number becomes Double, so an id of 1007 reads back
         * as 1007.0 and needs ((Number) v).intValue(). A key repeated inside this object fails the
         * parse with a duplicate-key JsonSyntaxException; the last value is not kept.
         */
        public HashMap<String, Object> cascade_metadata;
        /**
         * Uses the same generic mapping as cascade_metadata. An entry whose value is a JSON object
         * arrives as a LinkedTreeMap, and its "content" is again a nested map, not one of the
         * StaticMetadataBean classes.
         */
        public HashMap<String, Object> static_metadata;

        /**
         * Typed form of the cascade section. One top-level key, "1007-1009", splits into three
         * branches keyed "2", "3" and "4". Each branch has a name and a cascadeContent, and each
         * child inside cascadeContent carries only a name.
         */
        public static class CascadeMetadataBean {
            @SerializedName("1007-1009")
            public _10071009Bean _$10071009;

            /**
             * A branch missing from the JSON leaves its field null while the others still fill.
             * The order of "2", "3" and "4" in the input does not matter, because Gson matches by
             * key.
             */
            public static class _10071009Bean {
                @SerializedName("4")
                public _4Bean _$4;
                @SerializedName("2")
                public _2Bean _$2;
                @SerializedName("3")
                public _3Bean _$3;

                /**
                 * Branch under key "4", with eleven child keys. Its child set differs from those
                 * of the "2" and "3" branches, so it has its own content class. A child key
                 * outside the declared set is dropped without error.
                 */
                public static class _4Bean {
                    /**
                     * Null when the branch has no "cascadeContent" key. Code walking the tree
                     * needs a null check at this level and again at each child.
                     */
                    public CascadeContentBeanXX cascadeContent;
                    /**
                     * Text of the branch itself, kept apart from the name fields of its children.
                     */
                    public String name;

                    public static class CascadeContentBeanXX {
                        @SerializedName("11")
                        public _11BeanXX _$11;
                        @SerializedName("12")
                        public _12BeanXX _$12;
                        @SerializedName("21")
                        public _21BeanXX _$21;
                        @SerializedName("33")
                        public _33Bean _$33;
                        @SerializedName("37")
                        public _37BeanX _$37;
                        @SerializedName("38")
                        public _38BeanX _$38;
                        @SerializedName("41")
                        public _41BeanX _$41;
                        @SerializedName("42")
                        public _42BeanX _$42;
                        @SerializedName("43")
                        public _43BeanX _$43;
                        @SerializedName("63")
                        public _63BeanXX _$63;
                        @SerializedName("92")
                        public _92BeanXX _$92;

                        /**
                         * Every child class in the three branches has this same one-field shape.
                         * They are separate types, so adding a field to one child changes no
                         * other.
                         */
                        public static class _11BeanXX {
                            public String name;
                        }

                        public static class _12BeanXX {
                            public String name;
                        }

                        public static class _21BeanXX {
                            public String name;
                        }

                        public static class _33Bean {
                            public String name;
                        }

                        public static class _37BeanX {
                            public String name;
                        }

                        public static class _38BeanX {
                            public String name;
                        }

                        public static class _41BeanX {
                            public String name;
                        }

                        public static class _42BeanX {
                            public String name;
                        }

                        public static class _43BeanX {
                            public String name;
                        }

                        public static class _63BeanXX {
                            public String name;
                        }

                        public static class _92BeanXX {
                            public String name;
                        }
                    }
                }

                /**
                 * Branch under key "2", with thirteen children. Its keys "11", "12", "21", "63"
                 * and "92" also appear in the other two branches, but here they bind to this
                 * branch's own classes.
                 */
                public static class _2Bean {
                    public CascadeContentBean cascadeContent;
                    public String name;

                    /**
                     * Matching is by exact string, so a JSON key "011" or "11.0" does not fill the
                     * field bound to "11".
                     */
                    public static class CascadeContentBean {
                        @SerializedName("11")
                        public _11Bean _$11;
                        @SerializedName("12")
                        public _12Bean _$12;
                        @SerializedName("21")
                        public _21Bean _$21;
                        @SerializedName("34")
                        public _34Bean _$34;
                        @SerializedName("40")
                        public _40Bean _$40;
                        @SerializedName("44")
                        public _44Bean _$44;
                        @SerializedName("51")
                        public _51Bean _$51;
                        @SerializedName("52")
                        public _52Bean _$52;
                        @SerializedName("62")
                        public _62Bean _$62;
                        @SerializedName("63")
                        public _63Bean _$63;
                        @SerializedName("84")
                        public _84Bean _$84;
                        @SerializedName("91")
                        public _91Bean _$91;
                        @SerializedName("92")
                        public _92Bean _$92;

                        public static class _11Bean {
                            public String name;
                        }

                        public static class _12Bean {
                            public String name;
                        }

                        public static class _21Bean {
                            public String name;
                        }

                        public static class _34Bean {
                            public String name;
                        }

                        public static class _40Bean {
                            public String name;
                        }

                        public static class _44Bean {
                            public String name;
                        }

                        public static class _51Bean {
                            public String name;
                        }

                        public static class _52Bean {
                            public String name;
                        }

                        public static class _62Bean {
                            public String name;
                        }

                        public static class _63Bean {
                            public String name;
                        }

                        public static class _84Bean {
                            public String name;
                        }

                        public static class _91Bean {
                            public String name;
                        }

                        public static class _92Bean {
                            public String name;
                        }
                    }
                }

                /**
                 * Branch under key "3", the widest at sixteen children. It shares "44", "62" and
                 * "84" with the "2" branch, and "37", "38" and "41" to "43" with the "4" branch.
                 */
                public static class _3Bean {
                    public CascadeContentBeanX cascadeContent;
                    public String name;

                    /**
                     * The fields are declared in ascending key order only for reading. Gson binds
                     * each field by its annotation, whatever the order of keys in the input.
                     */
                    public static class CascadeContentBeanX {
                        @SerializedName("11")
                        public _11BeanX _$11;
                        @SerializedName("12")
                        public _12BeanX _$12;
                        @SerializedName("21")
                        public _21BeanX _$21;
                        @SerializedName("32")
                        public _32Bean _$32;
                        @SerializedName("37")
                        public _37Bean _$37;
                        @SerializedName("38")
                        public _38Bean _$38;
                        @SerializedName("41")
                        public _41Bean _$41;
                        @SerializedName("42")
                        public _42Bean _$42;
                        @SerializedName("43")
                        public _43Bean _$43;
                        @SerializedName("44")
                        public _44BeanX _$44;
                        @SerializedName("62")
                        public _62BeanX _$62;
                        @SerializedName("63")
                        public _63BeanX _$63;
                        @SerializedName("72")
                        public _72Bean _$72;
                        @SerializedName("84")
                        public _84BeanX _$84;
                        @SerializedName("85")
                        public _85Bean _$85;
                        @SerializedName("92")
                        public _92BeanX _$92;

                        public static class _11BeanX {
                            public String name;
                        }

                        public static class _12BeanX {
                            public String name;
                        }

                        public static class _21BeanX {
                            public String name;
                        }

                        public static class _32Bean {
                            public String name;
                        }

                        public static class _37Bean {
                            public String name;
                        }

                        public static class _38Bean {
                            public String name;
                        }

                        public static class _41Bean {
                            public String name;
                        }

                        public static class _42Bean {
                            public String name;
                        }

                        public static class _43Bean {
                            public String name;
                        }

                        public static class _44BeanX {
                            public String name;
                        }

                        public static class _62BeanX {
                            public String name;
                        }

                        public static class _63BeanX {
                            public String name;
                        }

                        public static class _72Bean {
                            public String name;
                        }

                        public static class _84BeanX {
                            public String name;
                        }

                        public static class _85Bean {
                            public String name;
                        }

                        public static class _92BeanX {
                            public String name;
                        }
                    }
                }
            }
        }

        /**
         * Typed form of the static section: sixteen entries under four-digit keys. Each entry
         * carries id, name, pid, acronym and code_key, plus a content whose shape differs from
         * entry to entry.
         */
        public static class StaticMetadataBean {
            /**
             * Each entry is its own class. A key absent from the JSON leaves its field null, and a
             * key not declared here, such as "1003", is skipped.
             */
            @SerializedName("1001")
            public _1001Bean _$1001;

            @SerializedName("1002")
            public _1002Bean _$1002;

            @SerializedName("1007")
            public _1007Bean _$1007;

            @SerializedName("1008")
            public _1008Bean _$1008;

            @SerializedName("1009")
            public _1009Bean _$1009;

            @SerializedName("1010")
            public _1010Bean _$1010;

            @SerializedName("1011")
            public _1011Bean _$1011;

            @SerializedName("1012")
            public _1012Bean _$1012;

            @SerializedName("1014")
            public _1014Bean _$1014;

            @SerializedName("1015")
            public _1015Bean _$1015;

            @SerializedName("1016")
            public _1016Bean _$1016;

            @SerializedName("1017")
            public _1017Bean _$1017;

            @SerializedName("1019")
            public _1019Bean _$1019;

            @SerializedName("1020")
            public _1020Bean _$1020;

            @SerializedName("1021")
            public _1021Bean _$1021;

            @SerializedName("1044")
            public _1044Bean _$1044;

            /**
             * In this entry and in "1002", acronym, code_key and content are typed Object. Gson
             * accepts any JSON value there and returns it in generic form: a string stays String,
             * a number becomes Double, and an object becomes LinkedTreeMap.
             */
            public static class _1001Bean {
                public int id;
                public String name;
                /**
                 * Like id, stays 0 when absent or JSON null, so a missing pid reads the same as a
                 * pid of 0.
                 */
                public int pid;
                public Object acronym;
                public Object code_key;
                /**
                 * No content class is declared for this entry, so any nested keys under it come
                 * back as a map keyed by their JSON strings.
                 */
                public Object content;
            }

            /**
             * Same shape as the "1001" entry but a distinct class, so either can change without
             * touching the other.
             */
            public static class _1002Bean {
                public int id;
                public String name;
                public int pid;
                public Object acronym;
                public Object code_key;
                public Object content;
            }

            /**
             * From here on, acronym and code_key are String. A JSON number there is read as its
             * text, e.g. 12 becomes "12", but an object or array makes the parse throw.
             */
            public static class _1007Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                /**
                 * Null when the entry has no "content" key. Each entry from here on has its own
                 * content class, with only the keys that entry declares.
                 */
                public ContentBean content;

                /**
                 * Declares the same keys "2", "3" and "4" that the cascade section splits on under
                 * "1007-1009". Here each holds a plain string, not an object.
                 */
                public static class ContentBean {
                    @SerializedName("2")
                    public String _$2;
                    @SerializedName("3")
                    public String _$3;
                    @SerializedName("4")
                    public String _$4;
                }
            }

            public static class _1008Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanX content;

                /**
                 * Thirteen string-valued keys, running "21" to "26", "31" to "33", "41" to "43"
                 * and then "90". A missing key leaves its field null.
                 */
                public static class ContentBeanX {
                    @SerializedName("21")
                    public String _$21;
                    @SerializedName("22")
                    public String _$22;
                    @SerializedName("23")
                    public String _$23;
                    @SerializedName("24")
                    public String _$24;
                    @SerializedName("25")
                    public String _$25;
                    @SerializedName("26")
                    public String _$26;
                    @SerializedName("31")
                    public String _$31;
                    @SerializedName("32")
                    public String _$32;
                    @SerializedName("33")
                    public String _$33;
                    @SerializedName("41")
                    public String _$41;
                    @SerializedName("42")
                    public String _$42;
                    @SerializedName("43")
                    public String _$43;
                    @SerializedName("90")
                    public String _$90;
                }
            }

            public static class _1009Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXX content;

                /**
                 * Declares twenty-two keys, exactly the set of child keys found across the three
                 * cascade branches "2", "3" and "4". A name for any cascade child can be looked up
                 * here by the same key.
                 */
                public static class ContentBeanXX {
                    @SerializedName("11")
                    public String _$11;
                    @SerializedName("12")
                    public String _$12;
                    @SerializedName("21")
                    public String _$21;
                    @SerializedName("34")
                    public String _$34;
                    @SerializedName("40")
                    public String _$40;
                    @SerializedName("32")
                    public String _$32;
                    @SerializedName("37")
                    public String _$37;
                    @SerializedName("38")
                    public String _$38;
                    @SerializedName("44")
                    public String _$44;
                    @SerializedName("33")
                    public String _$33;
                    @SerializedName("42")
                    public String _$42;
                    @SerializedName("43")
                    public String _$43;
                    @SerializedName("41")
                    public String _$41;
                    @SerializedName("91")
                    public String _$91;
                    @SerializedName("92")
                    public String _$92;
                    @SerializedName("51")
                    public String _$51;
                    @SerializedName("52")
                    public String _$52;
                    @SerializedName("63")
                    public String _$63;
                    @SerializedName("84")
                    public String _$84;
                    @SerializedName("72")
                    public String _$72;
                    @SerializedName("85")
                    public String _$85;
                    @SerializedName("62")
                    public String _$62;
                }
            }

            public static class _1010Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXX content;

                /**
                 * Keys "11" to "15" sit beside "01" to "03". The leading zero is part of the key,
                 * so a JSON key "1" does not fill the field bound to "01".
                 */
                public static class ContentBeanXXX {
                    @SerializedName("11")
                    public String _$11;
                    @SerializedName("12")
                    public String _$12;
                    @SerializedName("13")
                    public String _$13;
                    @SerializedName("14")
                    public String _$14;
                    @SerializedName("15")
                    public String _$15;
                    @SerializedName("01")
                    public String _$01;
                    @SerializedName("02")
                    public String _$02;
                    @SerializedName("03")
                    public String _$03;
                }
            }

            public static class _1011Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXX content;

                /**
                 * Keys run from "01" through "30" with no gaps. Each must match its two-digit
                 * text, so "5" does not match "05".
                 */
                public static class ContentBeanXXXX {
                    @SerializedName("01")
                    public String _$01;
                    @SerializedName("02")
                    public String _$02;
                    @SerializedName("03")
                    public String _$03;
                    @SerializedName("04")
                    public String _$04;
                    @SerializedName("05")
                    public String _$05;
                    @SerializedName("06")
                    public String _$06;
                    @SerializedName("07")
                    public String _$07;
                    @SerializedName("08")
                    public String _$08;
                    @SerializedName("09")
                    public String _$09;
                    @SerializedName("10")
                    public String _$10;
                    @SerializedName("11")
                    public String _$11;
                    @SerializedName("12")
                    public String _$12;
                    @SerializedName("13")
                    public String _$13;
                    @SerializedName("14")
                    public String _$14;
                    @SerializedName("15")
                    public String _$15;
                    @SerializedName("16")
                    public String _$16;
                    @SerializedName("17")
                    public String _$17;
                    @SerializedName("18")
                    public String _$18;
                    @SerializedName("19")
                    public String _$19;
                    @SerializedName("20")
                    public String _$20;
                    @SerializedName("21")
                    public String _$21;
                    @SerializedName("22")
                    public String _$22;
                    @SerializedName("23")
                    public String _$23;
                    @SerializedName("24")
                    public String _$24;
                    @SerializedName("25")
                    public String _$25;
                    @SerializedName("26")
                    public String _$26;
                    @SerializedName("27")
                    public String _$27;
                    @SerializedName("28")
                    public String _$28;
                    @SerializedName("29")
                    public String _$29;
                    @SerializedName("30")
                    public String _$30;
                }
            }

            public static class _1012Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXX content;

                /**
                 * Three-digit keys keep their leading zeros, e.g. "001", and are followed by "998"
                 * and "999". "004" is not declared, so a value under it is dropped without error.
                 */
                public static class ContentBeanXXXXX {
                    @SerializedName("001")
                    public String _$001;
                    @SerializedName("002")
                    public String _$002;
                    @SerializedName("003")
                    public String _$003;
                    @SerializedName("005")
                    public String _$005;
                    @SerializedName("006")
                    public String _$006;
                    @SerializedName("007")
                    public String _$007;
                    @SerializedName("008")
                    public String _$008;
                    @SerializedName("009")
                    public String _$009;
                    @SerializedName("010")
                    public String _$010;
                    @SerializedName("011")
                    public String _$011;
                    @SerializedName("012")
                    public String _$012;
                    @SerializedName("998")
                    public String _$998;
                    @SerializedName("999")
                    public String _$999;
                }
            }

            public static class _1014Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXX content;

                /**
                 * Key widths differ: "99" is two characters and "100" is three. Each is matched
                 * exactly as written, with no numeric comparison.
                 */
                public static class ContentBeanXXXXXX {
                    @SerializedName("01")
                    public String _$01;
                    @SerializedName("02")
                    public String _$02;
                    @SerializedName("04")
                    public String _$04;
                    @SerializedName("05")
                    public String _$05;
                    @SerializedName("09")
                    public String _$09;
                    @SerializedName("10")
                    public String _$10;
                    @SerializedName("99")
                    public String _$99;
                    @SerializedName("100")
                    public String _$100;
                }
            }

            public static class _1015Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXX content;

                public static class ContentBeanXXXXXXX {
                    public String RT01;
                    public String RT02;
                    public String RT0201;
                    public String RT0202;
                    public String RT0203;
                    public String RT03;
                    public String RT04;
                    public String RT05;
                    public String RT0501;
                    public String RT0502;
                    public String RT0503;
                    public String RT06;
                    public String RT07;
                    public String RT08;
                    public String RT09;
                    public String RT10;
                    public String RT1001;
                    public String RT1002;
                    public String RT1003;
                    public String RT1004;
                    public String RT11;
                    public String RT12;
                    public String RT13;
                }
            }

            public static class _1016Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXXX content;

                /**
                 * Bound by field name and case-sensitive, so a JSON key "a01" is ignored and
                 * leaves A01 null.
                 */
                public static class ContentBeanXXXXXXXX {
                    public String A01;
                    public String A02;
                    public String A03;
                    public String A04;
                    public String A05;
                    public String A06;
                    public String A07;
                }
            }

            public static class _1017Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXXXX content;

                /**
                 * All fields bind by their exact, case-sensitive names with no annotation, so each
                 * JSON key must match a field name letter for letter.
                 */
                public static class ContentBeanXXXXXXXXX {
                    public String F0;
                    public String F001;
                    public String F002;
                    public String F003;
                    public String F004;
                    public String F005;
                    public String F006;
                    public String F007;
                    public String F008;
                    public String F009;
                    public String F010;
                    public String F011;
                    public String F012;
                    public String F013;
                    public String F014;
                    public String F015;
                    public String F016;
                    public String F017;
                    public String F099;
                    public String F1;
                    public String F101;
                    public String F102;
                    public String F103;
                    public String F104;
                    public String F105;
                    public String F106;
                    public String F107;
                    public String F108;
                    public String F109;
                    public String F110;
                    public String F112;
                    public String F113;
                    public String F114;
                    public String F115;
                    public String FI11;
                    public String F116;
                    public String F117;
                    public String F118;
                    public String F119;
                    public String F120;
                    public String F121;
                    public String F122;
                    public String F123;
                    public String F124;
                    public String F199;
                    public String F2;
                    public String F201;
                    public String F202;
                    public String F203;
                    public String F204;
                    public String F205;
                    public String F206;
                    public String F207;
                    public String F208;
                    public String F209;
                    public String F210;
                    public String F211;
                    public String F212;
                    public String F213;
                    public String F214;
                    public String F215;
                    public String F216;
                    public String F217;
                    public String F299;
                    public String F3;
                    public String F301;
                    public String F302;
                    public String F303;
                    public String F304;
                    public String F305;
                    public String F306;
                    public String F307;
                    public String F308;
                    public String F309;
                    public String F310;
                    public String F311;
                    public String F312;
                    public String F313;
                    public String F314;
                    public String F315;
                    public String F316;
                    public String F317;
                    public String F318;
                    public String F399;
                    public String F4;
                    public String F401;
                    public String F402;
                    public String F403;
                    public String F499;
                }
            }

            public static class _1019Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXXXXX content;

                public static class ContentBeanXXXXXXXXXX {
                    @SerializedName("212#3")
                    public String _$_2123164;
                    @SerializedName("212#4")
                    public String _$_212456;
                    @SerializedName("212#5")
                    public String _$_2125158;
                }
            }

            public static class _1020Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXXXXXX content;

                /**
                 * Declares five sparse keys, "01", "02", "06", "08" and "99". Any other key under
                 * this content is skipped.
                 */
                public static class ContentBeanXXXXXXXXXXX {
                    @SerializedName("01")
                    public String _$01;
                    @SerializedName("02")
                    public String _$02;
                    @SerializedName("06")
                    public String _$06;
                    @SerializedName("08")
                    public String _$08;
                    @SerializedName("99")
                    public String _$99;
                }
            }

            public static class _1021Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXXXXXXX content;

                /**
                 * "00" is its own two-character key, distinct from "0", and is matched as written.
                 */
                public static class ContentBeanXXXXXXXXXXXX {
                    @SerializedName("00")
                    public String _$00;
                    @SerializedName("01")
                    public String _$01;
                    @SerializedName("11")
                    public String _$11;
                }
            }

            public static class _1044Bean {
                public int id;
                public String name;
                public int pid;
                public String acronym;
                public String code_key;

                public ContentBeanXXXXXXXXXXXXX content;

                /**
                 * Keys run from "01" to "04". Like the other content classes, every value must be
                 * a JSON string, number or boolean; an object there fails the parse.
                 */
                public static class ContentBeanXXXXXXXXXXXXX {
                    @SerializedName("01")
                    public String _$01;
                    @SerializedName("02")
                    public String _$02;
                    @SerializedName("03")
                    public String _$03;
                    @SerializedName("04")
                    public String _$04;
                }
            }
        }
    }
}
