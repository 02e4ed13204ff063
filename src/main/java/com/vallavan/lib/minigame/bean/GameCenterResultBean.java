/*
 * Holds one game-center response: a type code, an id, a version string, a data version, a paging
 * flag, a saved position and an ordered list of section objects. Instances come from Gson's
 * reflective binding, where each field name doubles as the JSON key, or from the two static
 * builders that parse JSON literals written into the class. No field is checked or defaulted
 * beyond Java's zero values, so any key missing from the JSON leaves 0, false or null. The clone
 * method gives a copy that owns its own section list but shares the section objects themselves
 * with the source bean.
 */
package com.vallavan.lib.minigame.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable bean with no constructor of its own, so both Gson and clone start from the
 * implicit no-arg constructor with every field at its zero value. There are no annotations, so
 * renaming any field also changes the JSON key Gson reads for it. Every accessor reads or writes
 * its field directly with no copying, validation or synchronization.
 */
public class GameCenterResultBean implements Serializable {
    /**
     * No key in either embedded literal sets this, so a bean from debugFakeBean holds 0. It
     * changes only through its setter, and clone carries it across unchanged. No bound is
     * enforced, so a negative value or a value past the end of gameCenterData is stored as given.
     */
    private int myGamePosition;
    /**
     * Bound from the "gameCenterType" key, which the literal in debugFakeBean sets to 1. Any int
     * is accepted, and a response without the key leaves 0.
     */
    private int gameCenterType;
    private String gameCenterID;
    /**
     * Kept as an opaque string: nothing in this class parses or compares it. It stays null when
     * the key is absent.
     */
    private String gameCenterVersion;
    /**
     * The underscore name is also the JSON key "data_version". The literal omits it, so
     * debugFakeBean yields 0L. It is a long, so a JSON number too large for a long does not fit
     * here.
     */
    private long data_version;
    /**
     * Ordered as the JSON array is ordered. It is null when the key is absent or JSON null, which
     * clone turns into an empty list. The getter and setter hand out and store this same
     * reference, so outside code that edits the list edits the bean.
     */
    private List<GameCenterData> gameCenterData;
    /**
     * Bound from "has_more" and false unless the JSON says true. The embedded literal omits it, so
     * isHas_more() on the bean from debugFakeBean returns false.
     */
    private boolean has_more;

    /**
     * Builds a new, independent bean on every call by parsing the literal below, so callers may
     * mutate the result freely. The literal holds ten sections with ids 1 to 10 and compact equal
     * to id. Sections 4 and 8 fill categoryList with 4 and 6 entries, sections 7 and 9 fill
     * rankList with 3 and 1 ranks of 3 games each, and the rest fill gameList with 3 games, except
     * section 10, which has one game whose play_num is 100. Gson binds those keys only where
     * GameCenterData has a same-named field and skips the rest.
     */
    public static GameCenterResultBean debugFakeBean() {
        // Adjacent string literals joined by + form a compile-time constant, so only the parse
        // runs at call time. Each "\\/" in the source becomes the JSON escape \/, which the parser
        // reads back as a plain slash. The extra "\n" lines are JSON whitespace and are ignored. A
        // syntax slip made while editing the literal surfaces as a Gson JsonSyntaxException when
        // the method runs, not at compile time. For this non-generic class, the TypeToken's type
        // is just GameCenterResultBean itself.
        return new Gson().fromJson("{\n" +
                "    \"gameCenterType\": 1,\n" +
                "    \"gameCenterVersion\": \"1.0.1\",\n" +
                "    \"gameCenterData\": [\n" +
                "    {\n" +
                "        \"id\": 1,\n" +
                "        \"name\": \"轮播图\",\n" +
                "        \"compact\": 1,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"rotationChart\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#348933\",\n" +
                "            \"tags\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#f43479\",\n" +
                "            \"tags\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#56ed9a\",\n" +
                "            \"tags\": []\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 2,\n" +
                "        \"name\": \"精品美游\",\n" +
                "        \"compact\": 2,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"moreHorizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 3,\n" +
                "        \"name\": \"精品美游\",\n" +
                "        \"compact\": 3,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"singleHorizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 4,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 4,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"funcionList\",\n" +
                "        \"categoryList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"分类\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"排行\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"新游\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 4,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"推荐\"\n" +
                "        }],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 5,\n" +
                "        \"name\": \"新游推荐\",\n" +
                "        \"compact\": 5,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"horizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 6,\n" +
                "        \"name\": \"热门游戏\",\n" +
                "        \"compact\": 6,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"gallery\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 7,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 7,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"moreRanking\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"人气排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"精品排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"畅销排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 8,\n" +
                "        \"name\": \"游戏分类\",\n" +
                "        \"compact\": 8,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"category\",\n" +
                "        \"categoryList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"设计游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"休闲益智\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"棋牌游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 4,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"角色扮演\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 5,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"竞技游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 6,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"动作游戏\"\n" +
                "        }],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 9,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 9,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"singleRanking\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"上手简单有趣休闲\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 10,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 10,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"bigPic\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 100,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    }]\n" +
                "}", new TypeToken<GameCenterResultBean>() {}.getType());

    }

    /**
     * Returns a new list of game entries parsed from a JSON array literal, newly built on each
     * call. The entries repeat a single id, 364352, and the same field values, so code that
     * de-duplicates or indexes games by id collapses them into one. None of them has the
     * backgroundcolor key that the section-1 games in debugFakeBean carry.
     */
    public static List<GameCenterData_Game> debugFakeGameList() {
        // The anonymous TypeToken subclass keeps the generic argument GameCenterData_Game at
        // runtime. Because of that, Gson builds typed game objects, where passing List.class would
        // yield a list of generic map objects instead. The literal opens with "[" because the
        // top-level JSON value is an array, not an object. Gson fills a List-typed target with an
        // ArrayList, so the caller can add to or remove from the result.
        return new Gson().fromJson("[\n{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/cdn.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://cdn.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "}]",new TypeToken<List<GameCenterData_Game>>() {}.getType());

    }

    /**
     * Returns the raw flag with no derivation. It reads false for any bean whose JSON lacked
     * "has_more".
     */
    public boolean isHas_more() {
        return has_more;
    }

    /**
     * Overwrites the flag with no side effect on gameCenterData or data_version. Keeping the three
     * consistent is up to the caller.
     */
    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * Returns 0L when the source JSON had no "data_version" key, the same as a bean that was never
     * filled.
     */
    public long getData_version() {
        return data_version;
    }

    /**
     * Stores the value as given. Nothing here compares it with the previous value, so it may go
     * down as well as up.
     */
    public void setData_version(long data_version) {
        this.data_version = data_version;
    }

    /**
     * Hands out the live list, not a copy, and may return null. Callers that iterate must check
     * for null, and any add or remove they make changes this bean. A bean produced by clone never
     * returns null here.
     */
    public List<GameCenterData> getGameCenterData() {
        return gameCenterData;
    }

    /**
     * Stores the caller's reference, so later changes the caller makes to that list show through
     * this bean. Passing null is accepted and later reaches clone's null guard. clone relies on
     * this store-by-reference to fill its copy after installing the list.
     */
    public void setGameCenterData(List<GameCenterData> gameCenterData) {
        this.gameCenterData = gameCenterData;
    }

    /**
     * May return null, as for the bean built by debugFakeBean, whose JSON has no "gameCenterID"
     * key.
     */
    public String getGameCenterID() {
        return gameCenterID;
    }

    /**
     * Stores the string with no trimming or emptiness check.
     */
    public void setGameCenterID(String gameCenterID) {
        this.gameCenterID = gameCenterID;
    }

    /**
     * Returns whatever int was bound or set, for example 1 for the bean built by debugFakeBean.
     */
    public int getGameCenterType() {
        return gameCenterType;
    }

    /**
     * Accepts any int. No code in this class checks the value against a set of known types.
     */
    public void setGameCenterType(int gameCenterType) {
        this.gameCenterType = gameCenterType;
    }


    /**
     * Returns the version string exactly as it appeared in the JSON, or null if the key was
     * absent.
     */
    public String getGameCenterVersion() {
        return gameCenterVersion;
    }

    /**
     * Stores the string untouched. No format is checked, so any text is kept.
     */
    public void setGameCenterVersion(String gameCenterVersion) {
        this.gameCenterVersion = gameCenterVersion;
    }

    /**
     * Returns 0 unless the setter has been called, since neither embedded literal carries a
     * matching key.
     */
    public int getMyGamePosition() {
        return myGamePosition;
    }

    /**
     * Stores the position with no range check against the current size of gameCenterData.
     */
    public void setMyGamePosition(int myGamePosition) {
        this.myGamePosition = myGamePosition;
    }

    /**
     * Public override with a covariant return type, so callers get a GameCenterResultBean without
     * a cast. It builds the copy by hand instead of calling super.clone, so no
     * CloneNotSupportedException can arise. The copy is one level deep: it gets its own list
     * object, but the GameCenterData elements are shared with the source.
     */
    @Override
    public GameCenterResultBean clone() {
        // A fresh bean from the no-arg constructor starts with every field at its zero value. The
        // setter calls below then overwrite each of the seven fields, so nothing keeps its default
        // by accident.
        GameCenterResultBean gameCenterResultBean = new GameCenterResultBean();
        // Primitive fields are copied by value. The two strings are shared, but Java strings are
        // immutable, so this sharing cannot carry changes between the two beans.
        gameCenterResultBean.setMyGamePosition(this.myGamePosition);
        gameCenterResultBean.setGameCenterType(this.gameCenterType);
        gameCenterResultBean.setHas_more(this.has_more);
        gameCenterResultBean.setGameCenterID(this.gameCenterID);
        gameCenterResultBean.setGameCenterVersion(this.gameCenterVersion);
        // A new ArrayList gives the copy a list of its own. Adding or removing sections on either
        // bean then leaves the other bean's list size and order unchanged.
        List<GameCenterData> list = new ArrayList<>();
        // The list is installed before it is filled. This works only because setGameCenterData
        // keeps the reference instead of copying it, so the addAll below shows through the copy.
        gameCenterResultBean.setGameCenterData(list);
        // Placed among the other copies; the order of these setter calls does not matter because
        // each one writes a different field.
        gameCenterResultBean.setData_version(this.data_version);
        // Guard for a source whose list is null. In that case the copy keeps the empty list set
        // above, so getGameCenterData() on the copy returns an empty list, not null. Code that
        // tells "no data" apart by a null check will therefore see the two beans differ.
        if (this.gameCenterData != null) {
            // addAll keeps the source order and copies element references. For example, a source
            // with sections A, B and C gives a copy holding the same A, B and C. Removing B from
            // the copy leaves the source with three sections, while changing a field inside A
            // shows in both beans.
            list.addAll(this.gameCenterData);
        }
        // The returned bean shares no list object with this one. It shares only the string fields
        // and the GameCenterData instances.
        return gameCenterResultBean;
    }
}
