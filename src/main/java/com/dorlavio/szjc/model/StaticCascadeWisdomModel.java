/*
 * Binds, for Gson, a response holding a boxed result code and a data object with two halves.
 * static_metadata declares sixteen numbered entries that share the fields acronym, code_key,
 * content, id, name and pid; in fourteen of them content is a typed object of string values, and
 * in the other two it is left as Object. cascade_metadata declares one hyphenated key whose
 * children "2" and "3" are the same keys item1007's content uses; their nested keys also appear in
 * item1009's content, and each nested value is an object carrying a name. No logic runs here: a
 * parse fills the public fields by reflection, and any level may stay null.
 */
package com.dorlavio.szjc.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is public and set directly, with no constructor or setters, so building an instance
 * relies on the default no-argument constructor Java supplies.
 */
public class StaticCascadeWisdomModel {

    /**
     * Boxed Integer, so it is null rather than 0 when the key is absent or null; comparing it with
     * == against an int unboxes it and throws NullPointerException in that case.
     */
    public Integer _APP_RESULT_OPT_CODE;
    /**
     * Null when the response has no data key; each nested level below can likewise be null on its
     * own, so a read down a chain such as data.static_metadata.item1017.content needs a null check
     * at every step.
     */
    public DataBean data;

    /**
     * Declared static, as are all nested classes here, so an instance can be made on its own
     * without an enclosing outer object.
     */
    public static class DataBean {

        /**
         * Has no annotation, so under Gson's default naming the JSON key must be spelled exactly
         * cascade_metadata, underscore included; the same holds for static_metadata and for every
         * other unannotated field in this file.
         */
        public CascadeMetadataBean cascade_metadata;
        public StaticMetadataBean static_metadata;

        /**
         * Declares just one key; since a hyphen cannot appear in a Java identifier, the key
         * "1007-1009" reaches the field item1007To1009 only through the annotation.
         */
        public static class CascadeMetadataBean {

            /**
             * Its two numbers match the static_metadata keys 1007 and 1009: the children below are
             * keyed like item1007's content, and their cascadeContent keys are strings also
             * declared in item1009's content.
             */
            @SerializedName("1007-1009")
            public Item1007To1009Bean item1007To1009;

            /**
             * Declares keys "2" and "3", the same two strings as Item1007Bean.ContentBean; any
             * other child key under "1007-1009" is skipped during parsing, so reading one means
             * adding a field here.
             */
            public static class Item1007To1009Bean {
                @SerializedName("2")
                public Item2Bean item2;
                @SerializedName("3")
                public Item3Bean item3;

                /**
                 * Pairs a name with a cascadeContent object; it and Item3Bean look alike but
                 * declare separate nested types, so a value of one cannot be assigned to a field
                 * of the other.
                 */
                public static class Item2Bean {

                    /**
                     * Read from a key spelled cascadeContent exactly, in camel case unlike the
                     * snake_case keys above; a key written cascade_content would leave this null.
                     */
                    public CascadeContentBean cascadeContent;
                    public String name;

                    /**
                     * Declares eleven keys, all found in Item1009Bean.ContentBean; the four keys
                     * 38, 41, 42 and 43 that Item3Bean's version adds are not declared here, so
                     * any such key under item2 is dropped.
                     */
                    public static class CascadeContentBean {

                        /**
                         * Each value must be a JSON object like {"name": ...}; if the response
                         * sends a bare string here, as Item1009Bean's content does for the same
                         * key, Gson fails with a JsonSyntaxException instead of filling name.
                         */
                        @SerializedName("11")
                        public Item11Bean item11;
                        @SerializedName("12")
                        public Item12Bean item12;
                        @SerializedName("21")
                        public Item21Bean item21;
                        @SerializedName("37")
                        public Item37Bean item37;
                        @SerializedName("44")
                        public Item44Bean item44;
                        @SerializedName("52")
                        public Item52Bean item52;
                        @SerializedName("62")
                        public Item62Bean item62;
                        @SerializedName("63")
                        public Item63Bean item63;
                        @SerializedName("71")
                        public Item71Bean item71;
                        @SerializedName("84")
                        public Item84Bean item84;
                        @SerializedName("91")
                        public Item91Bean item91;

                        /**
                         * One class per key even though all eleven share the single name field, so
                         * code that handles them together has to read name from each type
                         * separately.
                         */
                        public static class Item11Bean {
                            public String name;
                        }

                        public static class Item12Bean {
                            public String name;
                        }

                        public static class Item21Bean {
                            public String name;
                        }

                        public static class Item37Bean {
                            public String name;
                        }

                        public static class Item44Bean {
                            public String name;
                        }

                        public static class Item52Bean {
                            public String name;
                        }

                        public static class Item62Bean {
                            public String name;
                        }

                        public static class Item63Bean {
                            public String name;
                        }

                        public static class Item71Bean {
                            public String name;
                        }

                        public static class Item84Bean {
                            public String name;
                        }

                        /**
                         * Last of the eleven; like the others it stays null when its key is
                         * absent, so item91.name needs item91 checked first.
                         */
                        public static class Item91Bean {
                            public String name;
                        }
                    }
                }

                /**
                 * Mirrors Item2Bean with its own copies of every nested class, so a change to the
                 * shape on one side is not picked up by the other.
                 */
                public static class Item3Bean {

                    public CascadeContentBean cascadeContent;
                    public String name;

                    /**
                     * Declares fifteen keys, the same strings Item1009Bean.ContentBean declares
                     * and in the same order, so a key read from one can be looked up in the other.
                     */
                    public static class CascadeContentBean {

                        @SerializedName("11")
                        public Item11Bean item11;
                        @SerializedName("12")
                        public Item12Bean item12;
                        @SerializedName("21")
                        public Item21Bean item21;
                        @SerializedName("37")
                        public Item37Bean item37;
                        /**
                         * Keys 38, 41, 42 and 43 start the four entries that exist under item3 but
                         * not under item2.
                         */
                        @SerializedName("38")
                        public Item38Bean item38;
                        @SerializedName("41")
                        public Item41Bean item41;
                        @SerializedName("42")
                        public Item42Bean item42;
                        @SerializedName("43")
                        public Item43Bean item43;
                        @SerializedName("44")
                        public Item44Bean item44;
                        @SerializedName("52")
                        public Item52Bean item52;
                        @SerializedName("62")
                        public Item62Bean item62;
                        @SerializedName("63")
                        public Item63Bean item63;
                        @SerializedName("71")
                        public Item71Bean item71;
                        @SerializedName("84")
                        public Item84Bean item84;
                        @SerializedName("91")
                        public Item91Bean item91;

                        /**
                         * Same single-field shape as Item2Bean's Item11Bean but a distinct type,
                         * so converting between the two means copying name by hand.
                         */
                        public static class Item11Bean {
                            public String name;
                        }

                        public static class Item12Bean {
                            public String name;
                        }

                        public static class Item21Bean {
                            public String name;
                        }

                        public static class Item37Bean {
                            public String name;
                        }

                        /**
                         * Item38Bean through Item43Bean have no counterpart in Item2Bean's
                         * content, so code written against both branches cannot read these four
                         * keys from item2.
                         */
                        public static class Item38Bean {
                            public String name;
                        }

                        public static class Item41Bean {
                            public String name;
                        }

                        public static class Item42Bean {
                            public String name;
                        }

                        public static class Item43Bean {
                            public String name;
                        }

                        public static class Item44Bean {
                            public String name;
                        }

                        public static class Item52Bean {
                            public String name;
                        }

                        public static class Item62Bean {
                            public String name;
                        }

                        public static class Item63Bean {
                            public String name;
                        }

                        public static class Item71Bean {
                            public String name;
                        }

                        public static class Item84Bean {
                            public String name;
                        }

                        /**
                         * As with every entry here, a key present with a JSON null leaves the
                         * field null, just as an absent key does.
                         */
                        public static class Item91Bean {
                            public String name;
                        }
                    }
                }
            }
        }

        /**
         * Declares sixteen keys in an order that has no effect on parsing, since Gson matches by
         * name; JSON keys under static_metadata that are not listed here are skipped without
         * error.
         */
        public static class StaticMetadataBean {
            /**
             * Annotations are required for all sixteen because a Java identifier cannot start with
             * a digit; the field name only repeats the key after an item prefix.
             */
            @SerializedName("1021")
            public Item1021Bean item1021;
            @SerializedName("1020")
            public Item1020Bean item1020;
            @SerializedName("1019")
            public Item1019Bean item1019;
            @SerializedName("1017")
            public Item1017Bean item1017;
            @SerializedName("1016")
            public Item1016Bean item1016;
            @SerializedName("1015")
            public Item1015Bean item1015;
            @SerializedName("1014")
            public Item1014Bean item1014;
            @SerializedName("1012")
            public Item1012Bean item1012;
            @SerializedName("1011")
            public Item1011Bean item1011;
            @SerializedName("1010")
            public Item1010Bean item1010;
            @SerializedName("1009")
            public Item1009Bean item1009;
            @SerializedName("1008")
            public Item1008Bean item1008;
            @SerializedName("1007")
            public Item1007Bean item1007;
            @SerializedName("1002")
            public Item1002Bean item1002;
            @SerializedName("1001")
            public Item1001Bean item1001;
            /**
             * Declared after 1001 though its number is highest; position in the class does not
             * matter, only the exact key string does.
             */
            @SerializedName("1044")
            public Item1044Bean item1044;

            /**
             * Carries the six fields that all sixteen entries declare; in this class and thirteen
             * others, content is a typed ContentBean and acronym and code_key are Strings, while
             * Item1001Bean and Item1002Bean hold those three as Object. No common supertype joins
             * them, so shared handling has to name each class.
             */
            public static class Item1044Bean{
                public String acronym;
                public String code_key;
                public ContentBean content;
                /**
                 * id and pid are boxed Integers: null when absent, and a JSON value with a
                 * fraction such as 1.5 fails to parse instead of being truncated.
                 */
                public Integer id;
                public String name;
                public Integer pid;

                /**
                 * Four string values under keys 01 to 04; Gson stores a JSON number or boolean
                 * here as its text, while an object or array in one of these slots throws.
                 */
                public  static class ContentBean{
                    @SerializedName("01")
                    public String item01;
                    @SerializedName("02")
                    public String item02;
                    @SerializedName("03")
                    public String item03;
                    @SerializedName("04")
                    public String item04;
                }
            }

            public static class Item1021Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Keys are matched as exact strings, so "00" and "0" are different keys; a
                     * response sending 0 for this slot would leave item00 null.
                     */
                    @SerializedName("00")
                    public String item00;
                    @SerializedName("01")
                    public String item01;
                    @SerializedName("11")
                    public String item11;
                }
            }

            public static class Item1020Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Five spread-out keys 01, 02, 06, 08 and 99; a key such as 03 that falls
                     * between them has no field and is dropped if sent.
                     */
                    @SerializedName("01")
                    public String item01;
                    @SerializedName("02")
                    public String item02;
                    @SerializedName("06")
                    public String item06;
                    @SerializedName("08")
                    public String item08;
                    @SerializedName("99")
                    public String item99;
                }
            }

            public static class Item1019Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * A '#' cannot appear in a Java identifier, so key "212#3" maps to item212_3
                     * through the annotation; the underscore in the field name has no tie to the
                     * key.
                     */
                    @SerializedName("212#3")
                    public String item212_3;
                    @SerializedName("212#4")
                    public String item212_4;
                    @SerializedName("212#5")
                    public String item212_5;
                }
            }

            public static class Item1017Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                /**
                 * Declares 89 keys: F0 with F001 to F017, F1 with F101 to F124 except F111, F2
                 * with F201 to F217, F3 with F301 to F318, and F4 with F401 to F403, each group
                 * ending with its 99 key (F099 through F499), plus FI11. A key F111 in the
                 * response is skipped.
                 */
                public static class ContentBean {

                    /**
                     * Keys differ in length as well as digits, so F0, F001 and F01 are three
                     * different strings, and only the first two are declared.
                     */
                    @SerializedName("F0")
                    public String f0;
                    @SerializedName("F001")
                    public String f001;
                    @SerializedName("F002")
                    public String f002;
                    @SerializedName("F003")
                    public String f003;
                    @SerializedName("F004")
                    public String f004;
                    @SerializedName("F005")
                    public String f005;
                    @SerializedName("F006")
                    public String f006;
                    @SerializedName("F007")
                    public String f007;
                    @SerializedName("F008")
                    public String f008;
                    @SerializedName("F009")
                    public String f009;
                    @SerializedName("F010")
                    public String f010;
                    @SerializedName("F011")
                    public String f011;
                    @SerializedName("F012")
                    public String f012;
                    @SerializedName("F013")
                    public String f013;
                    @SerializedName("F014")
                    public String f014;
                    @SerializedName("F015")
                    public String f015;
                    @SerializedName("F016")
                    public String f016;
                    @SerializedName("F017")
                    public String f017;
                    @SerializedName("F099")
                    public String f099;
                    /**
                     * The single-digit keys F1 to F4 sit among the longer ones because the list
                     * follows sorted key text, so F099 comes before F1; this order does not affect
                     * parsing.
                     */
                    @SerializedName("F1")
                    public String f1;
                    @SerializedName("F101")
                    public String f101;
                    @SerializedName("F102")
                    public String f102;
                    @SerializedName("F103")
                    public String f103;
                    @SerializedName("F104")
                    public String f104;
                    @SerializedName("F105")
                    public String f105;
                    @SerializedName("F106")
                    public String f106;
                    @SerializedName("F107")
                    public String f107;
                    @SerializedName("F108")
                    public String f108;
                    @SerializedName("F109")
                    public String f109;
                    @SerializedName("F110")
                    public String f110;
                    @SerializedName("F112")
                    public String f112;
                    @SerializedName("F113")
                    public String f113;
                    @SerializedName("F114")
                    public String f114;
                    @SerializedName("F115")
                    public String f115;
                    @SerializedName("F116")
                    public String f116;
                    @SerializedName("F117")
                    public String f117;
                    @SerializedName("F118")
                    public String f118;
                    @SerializedName("F119")
                    public String f119;
                    @SerializedName("F120")
                    public String f120;
                    @SerializedName("F121")
                    public String f121;
                    @SerializedName("F122")
                    public String f122;
                    @SerializedName("F123")
                    public String f123;
                    @SerializedName("F124")
                    public String f124;
                    @SerializedName("F199")
                    public String f199;
                    @SerializedName("F2")
                    public String f2;
                    @SerializedName("F201")
                    public String f201;
                    @SerializedName("F202")
                    public String f202;
                    @SerializedName("F203")
                    public String f203;
                    @SerializedName("F204")
                    public String f204;
                    @SerializedName("F205")
                    public String f205;
                    @SerializedName("F206")
                    public String f206;
                    @SerializedName("F207")
                    public String f207;
                    @SerializedName("F208")
                    public String f208;
                    @SerializedName("F209")
                    public String f209;
                    @SerializedName("F210")
                    public String f210;
                    @SerializedName("F211")
                    public String f211;
                    @SerializedName("F212")
                    public String f212;
                    @SerializedName("F213")
                    public String f213;
                    @SerializedName("F214")
                    public String f214;
                    @SerializedName("F215")
                    public String f215;
                    @SerializedName("F216")
                    public String f216;
                    @SerializedName("F217")
                    public String f217;
                    @SerializedName("F299")
                    public String f299;
                    @SerializedName("F3")
                    public String f3;
                    @SerializedName("F301")
                    public String f301;
                    @SerializedName("F302")
                    public String f302;
                    @SerializedName("F303")
                    public String f303;
                    @SerializedName("F304")
                    public String f304;
                    @SerializedName("F305")
                    public String f305;
                    @SerializedName("F306")
                    public String f306;
                    @SerializedName("F307")
                    public String f307;
                    @SerializedName("F308")
                    public String f308;
                    @SerializedName("F309")
                    public String f309;
                    @SerializedName("F310")
                    public String f310;
                    @SerializedName("F311")
                    public String f311;
                    @SerializedName("F312")
                    public String f312;
                    @SerializedName("F313")
                    public String f313;
                    @SerializedName("F314")
                    public String f314;
                    @SerializedName("F315")
                    public String f315;
                    @SerializedName("F316")
                    public String f316;
                    @SerializedName("F317")
                    public String f317;
                    @SerializedName("F318")
                    public String f318;
                    @SerializedName("F399")
                    public String f399;
                    @SerializedName("F4")
                    public String f4;
                    @SerializedName("F401")
                    public String f401;
                    @SerializedName("F402")
                    public String f402;
                    @SerializedName("F403")
                    public String f403;
                    @SerializedName("F499")
                    public String f499;
                    @SerializedName("FI11")
                    public String fI11;
                }
            }

            public static class Item1016Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Seven keys A01 to A07 with no gaps; the leading zero is part of each key, so
                     * A1 would not match.
                     */
                    @SerializedName("A01")
                    public String a01;
                    @SerializedName("A02")
                    public String a02;
                    @SerializedName("A03")
                    public String a03;
                    @SerializedName("A04")
                    public String a04;
                    @SerializedName("A05")
                    public String a05;
                    @SerializedName("A06")
                    public String a06;
                    @SerializedName("A07")
                    public String a07;
                }
            }

            public static class Item1015Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                /**
                 * Twenty-three sibling string fields: longer keys such as RT0201 share a prefix
                 * with RT02 but are stored flat beside it, so the class keeps no link between them
                 * beyond the text of the key.
                 */
                public static class ContentBean {

                    @SerializedName("RT01")
                    public String rT01;
                    @SerializedName("RT02")
                    public String rT02;
                    @SerializedName("RT0201")
                    public String rT0201;
                    @SerializedName("RT0202")
                    public String rT0202;
                    @SerializedName("RT0203")
                    public String rT0203;
                    @SerializedName("RT03")
                    public String rT03;
                    @SerializedName("RT04")
                    public String rT04;
                    @SerializedName("RT05")
                    public String rT05;
                    @SerializedName("RT0501")
                    public String rT0501;
                    @SerializedName("RT0502")
                    public String rT0502;
                    @SerializedName("RT0503")
                    public String rT0503;
                    @SerializedName("RT06")
                    public String rT06;
                    @SerializedName("RT07")
                    public String rT07;
                    @SerializedName("RT08")
                    public String rT08;
                    @SerializedName("RT09")
                    public String rT09;
                    /**
                     * RT10 is followed by RT1001 to RT1004, the third group of six-character keys
                     * after those under RT02 and RT05.
                     */
                    @SerializedName("RT10")
                    public String rT10;
                    @SerializedName("RT1001")
                    public String rT1001;
                    @SerializedName("RT1002")
                    public String rT1002;
                    @SerializedName("RT1003")
                    public String rT1003;
                    @SerializedName("RT1004")
                    public String rT1004;
                    @SerializedName("RT11")
                    public String rT11;
                    @SerializedName("RT12")
                    public String rT12;
                    @SerializedName("RT13")
                    public String rT13;
                }
            }

            public static class Item1014Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Keys 01, 02, 04, 05, 09, 10, 100 and 99; "100" and "10" are distinct keys,
                     * and "100" is placed by text order before "99", which has no effect on
                     * parsing.
                     */
                    @SerializedName("01")
                    public String item01;
                    @SerializedName("02")
                    public String item02;
                    @SerializedName("04")
                    public String item04;
                    @SerializedName("05")
                    public String item05;
                    @SerializedName("09")
                    public String item09;
                    @SerializedName("10")
                    public String item10;
                    @SerializedName("100")
                    public String item100;
                    @SerializedName("99")
                    public String item99;
                }
            }

            public static class Item1012Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Three-digit keys with leading zeros: "001" matches only that exact string,
                     * so a response sending "1" or "01" leaves item001 null.
                     */
                    @SerializedName("001")
                    public String item001;
                    @SerializedName("012")
                    public String item012;
                    @SerializedName("013")
                    public String item013;
                    @SerializedName("014")
                    public String item014;
                }
            }

            public static class Item1011Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                /**
                 * Thirty keys, 01 through 30 without gaps, each a plain string; no other content
                 * class here has an unbroken run that long.
                 */
                public static class ContentBean {

                    @SerializedName("01")
                    public String item01;
                    @SerializedName("02")
                    public String item02;
                    @SerializedName("03")
                    public String item03;
                    @SerializedName("04")
                    public String item04;
                    @SerializedName("05")
                    public String item05;
                    @SerializedName("06")
                    public String item06;
                    @SerializedName("07")
                    public String item07;
                    @SerializedName("08")
                    public String item08;
                    @SerializedName("09")
                    public String item09;
                    @SerializedName("10")
                    public String item10;
                    @SerializedName("11")
                    public String item11;
                    @SerializedName("12")
                    public String item12;
                    @SerializedName("13")
                    public String item13;
                    @SerializedName("14")
                    public String item14;
                    @SerializedName("15")
                    public String item15;
                    @SerializedName("16")
                    public String item16;
                    @SerializedName("17")
                    public String item17;
                    @SerializedName("18")
                    public String item18;
                    @SerializedName("19")
                    public String item19;
                    @SerializedName("20")
                    public String item20;
                    @SerializedName("21")
                    public String item21;
                    @SerializedName("22")
                    public String item22;
                    @SerializedName("23")
                    public String item23;
                    @SerializedName("24")
                    public String item24;
                    @SerializedName("25")
                    public String item25;
                    @SerializedName("26")
                    public String item26;
                    @SerializedName("27")
                    public String item27;
                    @SerializedName("28")
                    public String item28;
                    @SerializedName("29")
                    public String item29;
                    @SerializedName("30")
                    public String item30;
                }
            }

            public static class Item1010Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Two runs, 01 to 03 and 11 to 15, for eight keys in all.
                     */
                    @SerializedName("01")
                    public String item01;
                    @SerializedName("02")
                    public String item02;
                    @SerializedName("03")
                    public String item03;
                    @SerializedName("11")
                    public String item11;
                    @SerializedName("12")
                    public String item12;
                    @SerializedName("13")
                    public String item13;
                    @SerializedName("14")
                    public String item14;
                    @SerializedName("15")
                    public String item15;
                }
            }

            public static class Item1009Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                /**
                 * Its fifteen keys are the same strings as Item3Bean.CascadeContentBean's; here
                 * each value is a bare string, whereas under cascade_metadata the same key holds
                 * an object with a name field.
                 */
                public static class ContentBean {

                    @SerializedName("11")
                    public String item11;
                    @SerializedName("12")
                    public String item12;
                    @SerializedName("21")
                    public String item21;
                    @SerializedName("37")
                    public String item37;
                    @SerializedName("38")
                    public String item38;
                    @SerializedName("41")
                    public String item41;
                    @SerializedName("42")
                    public String item42;
                    @SerializedName("43")
                    public String item43;
                    @SerializedName("44")
                    public String item44;
                    @SerializedName("52")
                    public String item52;
                    @SerializedName("62")
                    public String item62;
                    @SerializedName("63")
                    public String item63;
                    @SerializedName("71")
                    public String item71;
                    @SerializedName("84")
                    public String item84;
                    @SerializedName("91")
                    public String item91;
                }
            }

            public static class Item1008Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                /**
                 * Thirteen keys in runs 21 to 26, 31 to 33 and 41 to 43, followed by 90.
                 */
                public static class ContentBean {

                    @SerializedName("21")
                    public String item21;
                    @SerializedName("22")
                    public String item22;
                    @SerializedName("23")
                    public String item23;
                    @SerializedName("24")
                    public String item24;
                    @SerializedName("25")
                    public String item25;
                    @SerializedName("26")
                    public String item26;
                    @SerializedName("31")
                    public String item31;
                    @SerializedName("32")
                    public String item32;
                    @SerializedName("33")
                    public String item33;
                    @SerializedName("41")
                    public String item41;
                    @SerializedName("42")
                    public String item42;
                    @SerializedName("43")
                    public String item43;
                    @SerializedName("90")
                    public String item90;
                }
            }

            public static class Item1007Bean {

                public String acronym;
                public String code_key;
                public ContentBean content;
                public Integer id;
                public String name;
                public Integer pid;

                public static class ContentBean {

                    /**
                     * Keys "2" and "3" carry no leading zero, unlike the 01-style keys elsewhere,
                     * and they are the same two strings that key the children of
                     * Item1007To1009Bean.
                     */
                    @SerializedName("2")
                    public String item2;
                    @SerializedName("3")
                    public String item3;
                }
            }

            /**
             * Same six field names as the other entries, but acronym, code_key and content are
             * Object, so Gson picks a runtime type from the JSON itself.
             */
            public static class Item1002Bean {

                /**
                 * Gson's default for an Object field yields a String, a Double for any number, a
                 * Boolean, a List for an array, a Map for an object, or null; callers must check
                 * with instanceof before casting.
                 */
                public Object acronym;
                public Object code_key;
                public Object content;
                public Integer id;
                public String name;
                public Integer pid;
            }

            /**
             * Structured exactly like Item1002Bean yet declared as its own class, so a value of
             * one is not assignable to the other.
             */
            public static class Item1001Bean {

                public Object acronym;
                public Object code_key;
                /**
                 * An integer-looking value such as 5 arrives as the Double 5.0, so comparing
                 * content with an Integer through equals returns false.
                 */
                public Object content;
                public Integer id;
                public String name;
                public Integer pid;
            }
        }
    }
}
