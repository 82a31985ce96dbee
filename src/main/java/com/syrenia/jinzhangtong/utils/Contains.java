/*
 * Builds every backend address by appending a path to BASE_URL, which itself extends HOST. Callers
 * pass these strings to the HTTP layer, which adds the query and the access token. Constants
 * ending in a slash take an id or sub-path appended directly by the caller. The flow is one-way:
 * the constants only compose strings, and they share no state.
 */
package com.syrenia.jinzhangtong.utils;

/**
 * REST endpoints of the backend. HOST is the one setting: the backend stand-in listens on
 * loopback at this port (see README); the system property backend.port moves it.
 */
public class Contains {
    /**
     * Read once, when Contains is first initialised. A backend.port set after any class has
     * touched Contains or ConstKeys has no effect. Because of the method call this is not a
     * compile-time constant, so other classes read HOST and the strings built from it at run time,
     * not as inlined copies.
     */
    public static final String HOST = "http://127.0.0.1:" + System.getProperty("backend.port", "18765") + "/";
    /**
     * Ends in a slash, so each endpoint below appends a path with no leading slash; LOGIN, for
     * example, becomes HOST + "api/login".
     */
    public static final String BASE_URL = HOST + "api/";
    /** Appended by HttpUtils right after the query, then the token. */
    public static final String TOKEN = "&access_token=";

    // login and account
    public static final String LOGIN = BASE_URL + "login";
    public static final String GET_CODE = BASE_URL + "sms-codes";
    public static final String REG = BASE_URL + "register";
    public static final String FORGET = BASE_URL + "password";
    public static final String WX_LOGIN = BASE_URL + "wechat/login";
    public static final String WX_LOGIN_BIND = BASE_URL + "wechat/bind";
    /** WeChat's web API (code to token, user profile): the stand-in answers it on this machine. */
    public static final String WX_API = BASE_URL + "weixin/";
    public static final String WEB_ACCESS_TOKEN = BASE_URL + "web-token";
    public static final String GET_TIME = BASE_URL + "time";
    /**
     * Has no query of its own, so AliYunHttpUpload appends "?access_token=" itself. TOKEN would
     * not work here, because its leading & needs a query already present.
     */
    public static final String UPLOAD_FILE = BASE_URL + "files";
    public static final String UP_LOCATION = BASE_URL + "locations";
    /**
     * Trailing slash: the caller appends the scanned code's segment to form the full path.
     */
    public static final String QRCODE_CONFIRM = BASE_URL + "qrcode-logins/";

    // home, customers, clues
    public static final String INDEX_LIST = BASE_URL + "index";
    public static final String CUSTOMERS = BASE_URL + "customers/me";
    public static final String CUSTOMERS_LIST = BASE_URL + "customers";
    public static final String CUSTOMERS_LIST2 = BASE_URL + "customers/second";
    public static final String CUSTOMERS_LIST3 = BASE_URL + "customers/third";
    public static final String NEAR_CUSTOMERS = BASE_URL + "customers/near";
    public static final String COMPANY_USERS = BASE_URL + "company-users";
    public static final String OUTLETS = BASE_URL + "outlets";
    public static final String SECOND_STORE = BASE_URL + "second-stores";
    public static final String CODE = BASE_URL + "codes";
    public static final String JM_ORDER = BASE_URL + "clues";
    public static final String CONTRACTS_LIST = BASE_URL + "contracts";
    /**
     * Trailing slash: the share's id is appended by the caller.
     */
    public static final String SHARE_DETAILS = BASE_URL + "shares/";

    // clock-in and routes
    public static final String GET_CLOCK = BASE_URL + "clocks/today";
    public static final String GET_CLOCK_STATUS = BASE_URL + "clocks/status";
    public static final String CLOCK_SURE = BASE_URL + "clocks";
    public static final String CLOCK_RECORD = BASE_URL + "clocks/records";
    public static final String CLOCK_DETAILS = BASE_URL + "clocks/details";
    public static final String GET_LINE = BASE_URL + "lines";
    public static final String LINES_HISTORY = BASE_URL + "lines/history";
    /** Baidu map web API (geocoding): answered by the backend stand-in on this machine. */
    public static final String BAIDU_API = BASE_URL + "baidu/";

    // goods, cart, orders
    public static final String GOODS_SEARCH = BASE_URL + "goods";
    /**
     * Unlike GOODS_SEARCH on the same goods path, this one ends in a slash and expects a goods id
     * appended.
     */
    public static final String SHOP_DETAILS = BASE_URL + "goods/";
    public static final String PROMOTE_PRODUCT = BASE_URL + "goods-promote";
    public static final String SHOP_SPEC = BASE_URL + "specs";
    public static final String SHOP_SPEC_COLOR = BASE_URL + "specs/colors";
    public static final String SHOP_SPEC_GOODS = BASE_URL + "specs/goods";
    public static final String SHOP_SPEC_GOODS_PRICE = BASE_URL + "specs/price";
    public static final String SHOP_SPEC_GOODS_COMMENT = BASE_URL + "comments";
    /**
     * Same address as CART_LIST. Changing only one of the two would send adding and listing to
     * different paths.
     */
    public static final String SHOP_ADD_CART = BASE_URL + "carts";
    public static final String CART_LIST = BASE_URL + "carts";
    public static final String CHECK_ORDER = BASE_URL + "orders/check";
    public static final String ORDER = BASE_URL + "orders";
    public static final String ORDER_TWO = BASE_URL + "orders/second";
    public static final String ORDER_MERGE = BASE_URL + "orders/merge";
    public static final String ADDRESS_LIST = BASE_URL + "addresses";
    public static final String GIFT_LIST = BASE_URL + "gifts";
    public static final String GIFT_RULE = BASE_URL + "gifts/rule";
    public static final String GET_FACTORY = BASE_URL + "factories";
    public static final String PRODUCT_BASE_LIST = BASE_URL + "products/base";
    public static final String PRODUCT_CENTER_CATEGORY = BASE_URL + "products/categories";
    public static final String PRODUCT_CENTER_LIST = BASE_URL + "products";
    public static final String VIDEOS = BASE_URL + "videos";
    public static final String CODE_INFO = BASE_URL + "videos/code-info";
    public static final String LUCKDRAW = BASE_URL + "luck-draws";

    // stock
    public static final String STOCK_COUNT = BASE_URL + "stocks/count";
    public static final String STOCK_CLASS = BASE_URL + "stocks/classes";
    public static final String OUT_RANK = BASE_URL + "stocks/out-rank";
    public static final String WAREHOUSES = BASE_URL + "warehouses";
    public static final String INVENTORY_WAREHOUSE = BASE_URL + "inventory/warehouses";
    public static final String INVENTORY_CLASS = BASE_URL + "inventory/classes";
    public static final String INVENTORY_PRODUCT = BASE_URL + "inventory/products";
    public static final String ENTRY_KC = BASE_URL + "inventory/logs";
    public static final String MATERIAL = BASE_URL + "materials";
    public static final String MATERIAL2 = BASE_URL + "materials/out";
    public static final String MATERIAL_BY_SENDNO = BASE_URL + "materials/by-delivery";
    public static final String ENTRY = BASE_URL + "entries";
    public static final String DELIVERY = BASE_URL + "deliveries";
    public static final String CHANGE_ORDERS = BASE_URL + "moves";
    public static final String CHECKS = BASE_URL + "checks";
    public static final String GET_BILL_TYPE = BASE_URL + "bill-types";
    public static final String COMP_CLASS_LIST = BASE_URL + "comp-classes";

    // store tour, pay, activities, workflow
    public static final String STORE_TOUR = BASE_URL + "store-tours";
    /**
     * A sub-path of STORE_TOUR, so renaming the store-tours segment means changing both.
     */
    public static final String LEAVE_STORE_TOUR = BASE_URL + "store-tours/leave";
    public static final String CERTIFICATE_LIST = BASE_URL + "certificates";
    public static final String PAY_WAY = BASE_URL + "pay-ways";
    public static final String PAY_WAY_SK = BASE_URL + "receive-ways";
    public static final String MOVABLE = BASE_URL + "activities";
    /**
     * Equal to MOVABLE, so both names reach the same activities path.
     */
    public static final String MOVABLE_ADD = BASE_URL + "activities";
    public static final String MOVABLE_MY = BASE_URL + "activities/mine";
    public static final String MOVABLE_AGREE = BASE_URL + "activities/agree";
    /**
     * Like the agree, mine, areas and managers constants, this hangs under the activities segment
     * shared with MOVABLE.
     */
    public static final String MOVABLE_DETAIL = BASE_URL + "activities/detail";
    public static final String ACTIVITIES_AREA = BASE_URL + "activities/areas";
    public static final String ACTIVITIES_MANAGER = BASE_URL + "activities/managers";
    public static final String CATEGROY = BASE_URL + "flow-categories";
    public static final String FLOW_FORM = BASE_URL + "flow-forms";
    public static final String FLOW_FORM_NODE = BASE_URL + "flow-nodes";
    public static final String FLOW_FORM_CASE = BASE_URL + "flow-cases";
    /**
     * A sub-path of FLOW_FORM_CASE. Both must keep the same flow-cases parent.
     */
    public static final String FLOW_FORM_CASE_NEW = BASE_URL + "flow-cases/detail";
    public static final String FLOW_FORM_LINK_DATA = BASE_URL + "flow-forms/link-data";
}
