// Stands in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv), not served by Maven Central.
package me.yokeyword.indexablerv;

/**
 * An entity listed by IndexableAdapter. getFieldIndexBy() gives the text it is indexed and sorted
 * by; this replacement has no Chinese-to-pinyin table, so that text must already be latin
 * (pinyin), e.g. "beijing" is listed under "B". Text not starting with a letter goes under "#".
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
