package com.pelvizo.mainlibrary.utils;

/**
 * Holds fixed region data as a JSON string constant. Nothing here parses or checks it, so a syntax
 * error or a missing key inside the text only shows up when the string is parsed.
 */
public class CitiesJson {
    /**
     * The tree has three levels, and only the top two carry an "areas" array. District entries
     * have just "name" and "code", so a parser has to treat "areas" as optional. "isDirect"
     * appears only on the root object. Codes are quoted strings, so they stay six characters and
     * are not read as numbers. Each child code keeps its parent's prefix. For example, 640000 is
     * the root, 640100 is a city, and 640104 is a district under that city. Keep this prefix when
     * adding entries. The "\n" breaks and the indentation are only whitespace to a JSON parser.
     */
    public static final String city30 = "{\n" +
            "    \"name\": \"宁夏回族自治区\",\n" +
            "    \"code\": \"640000\",\n" +
            "    \"areas\": [\n" +
            "      {\n" +
            "        \"name\": \"银川市\",\n" +
            "        \"code\": \"640100\",\n" +
            "        \"areas\": [\n" +
            "          {\n" +
            "            \"name\": \"兴庆区\",\n" +
            "            \"code\": \"640104\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"西夏区\",\n" +
            "            \"code\": \"640105\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"金凤区\",\n" +
            "            \"code\": \"640106\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"永宁县\",\n" +
            "            \"code\": \"640121\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"贺兰县\",\n" +
            "            \"code\": \"640122\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"灵武市\",\n" +
            "            \"code\": \"640181\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"name\": \"石嘴山市\",\n" +
            "        \"code\": \"640200\",\n" +
            "        \"areas\": [\n" +
            "          {\n" +
            "            \"name\": \"大武口区\",\n" +
            "            \"code\": \"640202\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"惠农区\",\n" +
            "            \"code\": \"640205\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"平罗县\",\n" +
            "            \"code\": \"640221\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"name\": \"吴忠市\",\n" +
            "        \"code\": \"640300\",\n" +
            "        \"areas\": [\n" +
            "          {\n" +
            "            \"name\": \"利通区\",\n" +
            "            \"code\": \"640302\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"红寺堡区\",\n" +
            "            \"code\": \"640303\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"盐池县\",\n" +
            "            \"code\": \"640323\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"同心县\",\n" +
            "            \"code\": \"640324\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"青铜峡市\",\n" +
            "            \"code\": \"640381\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"name\": \"固原市\",\n" +
            "        \"code\": \"640400\",\n" +
            "        \"areas\": [\n" +
            "          {\n" +
            "            \"name\": \"原州区\",\n" +
            "            \"code\": \"640402\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"西吉县\",\n" +
            "            \"code\": \"640422\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"隆德县\",\n" +
            "            \"code\": \"640423\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"泾源县\",\n" +
            "            \"code\": \"640424\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"彭阳县\",\n" +
            "            \"code\": \"640425\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"name\": \"中卫市\",\n" +
            "        \"code\": \"640500\",\n" +
            "        \"areas\": [\n" +
            "          {\n" +
            "            \"name\": \"沙坡头区\",\n" +
            "            \"code\": \"640502\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"中宁县\",\n" +
            "            \"code\": \"640521\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"海原县\",\n" +
            "            \"code\": \"640522\"\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    ],\n" +
            "    \"isDirect\": 0\n" +
            "  }";
}
