/*
 * Holds a status and one page of UserGprsTemplate objects nested at
 * items.user_gprs_templates.data.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.UserGprsTemplate;

import java.util.ArrayList;

public class GetUserGprsTemplatesResult {

    public int status;
    public GetUserGprsTemplatesResultItems items;
    
    public class GetUserGprsTemplatesResultItems{
        public GetUserGprsTemplatesResultItemsTemplates user_gprs_templates;
        
        /**
         * The page holds data plus current_page, per_page, last_page, total and the from/to range,
         * all plain ints that read 0 when absent.
         */
        public class GetUserGprsTemplatesResultItemsTemplates{
            public ArrayList<UserGprsTemplate> data;
            public int current_page;
            public int from;
            public int to;
            public int per_page;
            public int last_page;
            public int total;
        }
    }
    
}
