package com.example.lenovo.weart.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The common dictionary (kept in the "allJson" preferences under "all_json"): work types with
 * their sub-types (one), service scopes (four), project types (seven) and education levels
 * (eight).
 */
public class AllCommonModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<oneBean> one;
        private List<fourBean> four;
        private List<sevenBean> seven;
        private List<eightBean> eight;

        public List<oneBean> getOne() {
            return one;
        }

        public List<fourBean> getFour() {
            return four;
        }

        public List<sevenBean> getSeven() {
            return seven;
        }

        public List<eightBean> getEight() {
            return eight;
        }

        /** One dictionary value: its code and the name shown. */
        public static class ValueBean implements IPickerViewData {
            private String valueCode;
            private String valueName;

            public String getValueCode() {
                return valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            @Override
            public String getPickerViewText() {
                return valueName;
            }
        }

        /** A work type; businessField "2" takes two sizes, "3" three. */
        public static class oneBean extends ValueBean {
            private String businessField;
            private List<oneBean> children;

            public String getBusinessField() {
                return businessField;
            }

            public List<oneBean> getChildren() {
                return children;
            }
        }

        public static class fourBean extends ValueBean {
        }

        public static class sevenBean extends ValueBean {
        }

        public static class eightBean extends ValueBean {
        }
    }
}
