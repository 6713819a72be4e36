/*
 * Rewrites SQL text by replacing table placeholders with the table name chosen for the current
 * shard. parse scans for @ and reads the next character: @`name` gives a table name directly,
 * while @[Name] gives an entity simple name that is mapped to its class and then to its table
 * through EntityRepositries. Either way the entity class and its shard key list are looked up.
 * convertTableName then asks the ShardStrategy registered under the class's simple name for the
 * target table, or keeps the table name when none is registered. openToken and closeToken are
 * instance fields rewritten for each placeholder, so concurrent calls on one instance share them.
 */
package com.alrato.core.framework.dao.mybatis.submeter.converter;

import com.alrato.core.framework.dao.mybatis.submeter.builder.ShardConfigHolder;
import com.alrato.core.framework.dao.mybatis.submeter.strategy.ShardStrategy;
import com.alrato.core.framework.dao.repository.EntityRepositries;

import java.util.List;
import java.util.Map;

/**
 * Sql占位符转换类
 * <DIV>
 * sql占位符分为 @[] 和 @``两种占位符
 * @[]用,".类名" 使用类名作为表名代替值
 * @`` 使用 “表名” ”使用表名作为表名代替值”
 * </DIV>
 */
public class SQLConver implements SqlConverter {
    /**
     * 占位符标志
     */
    private String origin = "@";

    /**
     * 结束标志
     */
    private String closeToken;

    /**
     * 开始标志
     */
    private String openToken;

    public SQLConver() {

    }

    @Override
    public String parse(String text, Map<String, String> paramsMap) throws Exception {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            String after = text;
            int start = after.indexOf(origin);
            while (start > -1) {
                // The character right after @ decides the placeholder kind; an @ as the last
                // character makes substring throw StringIndexOutOfBoundsException, and any other
                // character raises the Exception below.
                String subSign = after.substring(start + origin.length(), start + origin.length() + 1);
                if (subSign.equals("`")) {
                    openToken = "@`";
                    closeToken = "`";
                } else if (subSign.equals("[")) {
                    openToken = "@[";
                    closeToken = "]";
                } else {
                    throw new Exception("书写的sql有误，请检查 " + text);
                }
                // This finds the same position as before, since the @ at start is already followed
                // by the chosen opening character.
                start = after.indexOf(openToken);
                // The close token is looked for after the open one; without it end is -1 and the
                // rest of the text is kept as written.
                int end = after.indexOf(closeToken, start + openToken.length());

                String substitution;
                if (end > start) {
                    String before = after.substring(0, start);
                    String content = after.substring(start + openToken.length(), end);
                    // A backslash right before @ escapes it: the backslash is dropped and the
                    // placeholder is copied unchanged, e.g. \@`t` becomes @`t`.
                    if (start > 0 && after.charAt(start - 1) == '\\') {
                        //占位符前被转义
                        before = before.substring(0, before.length() - 1);
                        substitution = new StringBuilder(openToken).append(content).append(closeToken).toString();
                    } else {
                        List<String> submeterKeyList;
                        String tableName;
                        Class<?> entityClass;

                        // For example @`t_user` uses t_user as the table and looks up its class,
                        // while @[User] looks up the class named User and then its table.
                        if (openToken.equals("@`")) {
                            tableName = content;
                            entityClass = (Class<?>) EntityRepositries.TableToClassRepository.getRepository().getValue(tableName);
                        } else {
                            entityClass = (Class<?>) EntityRepositries.SimpelNameToClassRepository.getRepository().getValue(content);
                            tableName = (String) EntityRepositries.ClassTableRepository.getRepository().getValue(entityClass);
                        }
                        submeterKeyList = (List<String>) EntityRepositries.SubmeterKeyRepository.getRepository().getValue(entityClass);
                        substitution = convertTableName(entityClass, tableName, submeterKeyList, paramsMap);

                    }
                    builder.append(before);
                    builder.append(substitution);
                    // Parsing resumes after the close token, so placeholders are handled left to
                    // right and replaced text is never rescanned.
                    after = after.substring(end + closeToken.length());

                } else if (end > -1) {
                    String before = after.substring(0, end);
                    builder.append(before);
                    builder.append(closeToken);
                    after = after.substring(end + closeToken.length());
                } else {
                    break;
                }

                start = after.indexOf(origin);
            }
            // Appends whatever follows the last placeholder; a null text yields an empty string.
            builder.append(after);
        }
        return builder.toString();
    }

    @Override
    public String convertTableName(Class<?> entityClass, String tableName, List<String> keyString, Map<String, String> paramsMap) throws Exception {
        ShardConfigHolder configHolder = ShardConfigHolder.getInstance();
        // Strategies are keyed by simple class name, so two entity classes with the same simple
        // name in different packages get the same strategy.
        ShardStrategy strategy = configHolder.getStrategy(entityClass.getSimpleName());
        if (strategy == null) {
            return tableName;
        }
        return strategy.getTargetTableName(tableName, keyString, paramsMap);
    }


}
