/*
 * Holds a status and one page of UserSmsTemplate objects nested at items.user_sms_templates.data.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.UserSmsTemplate;

import java.util.ArrayList;

public class GetUserSmsTemplatesResult {

    public int status;
    public GetUserSmsTemplatesResultItems items;
    
    public class GetUserSmsTemplatesResultItems{
        public GetUserSmsTemplatesResultItemsTemplates user_sms_templates;
        
        /**
         * The page holds data plus current_page, per_page, last_page, total and the from/to range,
         * all plain ints that read 0 when absent.
         */
        public class GetUserSmsTemplatesResultItemsTemplates{
            public ArrayList<UserSmsTemplate> data;
            public int current_page;
            public int from;
            public int to;
            public int per_page;
            public int last_page;
            public int total;
        }
    }
    
}
